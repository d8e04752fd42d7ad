/*
 * Parses each received payload of one push type into the Wire message class a subclass names, then
 * passes the result to handleMessage.
 */
package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.squareup.wire.Message
import com.squareup.wire.Wire

/** A listener of one push type whose payload is the Wire message getMessageClass(). */
abstract class AbsNormalDiPushListener<T : Message> : AbsPushRcvDataListener() {
    abstract fun getPushMessageType(): PushMessageType
    abstract fun getMsgType(): MsgType
    abstract fun getMessageClass(): Class<T>
    abstract fun handleMessage(wire: Wire, msg: T)

    /**
     * The push type is the numeric value of the subclass's PushMessageType.
     */
    override fun getPushType(): Int = getPushMessageType().value

    override fun onReceive(data: ByteArray?) {
        val msg = try {
            // A null payload is parsed as zero bytes.
            wire.parseFrom(data ?: ByteArray(0), getMessageClass())
        } catch (e: Exception) {
            // A payload that fails to parse is logged under the subclass name, and handleMessage
            // is not called.
            SpiDepsApi.logError(javaClass.simpleName, "Bad ${getMessageClass().simpleName}: $e")
            return
        }
        handleMessage(wire, msg)
    }

    private companion object {
        /**
         * One Wire instance is shared by every subclass and passed into handleMessage.
         */
        val wire = Wire()
    }
}
