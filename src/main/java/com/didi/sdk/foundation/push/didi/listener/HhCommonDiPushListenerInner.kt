/*
 * Push type kPushMessageTypeHhCommonMsgReq (0x0104) arrives parsed as JSON.
 */
package com.didi.sdk.foundation.push.didi.listener

import app.push.MessageHandler
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.listener.base.HhAbsNormalDiPushListener
import java.util.concurrent.CopyOnWriteArraySet
import org.json.JSONObject

/**
 * Common messages of the JSON channel ({"recommond_type": n, "recommond_msg": "..."}): each goes to
 * the MessageHandlers of its type.
 */
class HhCommonDiPushListenerInner : HhAbsNormalDiPushListener() {
    /**
     * The set ignores duplicate handlers. Iteration uses a snapshot, so a handler added or removed
     * during a dispatch does not change that dispatch.
     */
    private val listeners = CopyOnWriteArraySet<MessageHandler>()

    override fun getMessageType(): Int = PushMessageType.kPushMessageTypeHhCommonMsgReq.value

    fun addListener(listener: MessageHandler) {
        listeners.add(listener)
    }

    fun removeListener(listener: MessageHandler) {
        listeners.remove(listener)
    }

    override fun dispatchData(data: JSONObject?) {
        // A payload without recommond_type is dropped without a log.
        if (data == null || !data.has("recommond_type")) return
        // optInt gives 0 when the value is not a number.
        val type = data.optInt("recommond_type")
        // Example: {"recommond_type": 3, "recommond_msg": "hi"} gives "hi" to each handler whose
        // getMsgType() is 3. If none matches, a warning is logged. A missing recommond_msg is
        // passed as "".
        val handlers = listeners.filter { it.getMsgType() == type }
        if (handlers.isEmpty()) SpiDepsApi.warn(TAG, "No listener was found for common msg: $type")
        handlers.forEach { it.handleMessage(data.optString("recommond_msg")) }
    }

    private companion object {
        const val TAG = "HhCommonPushMsgReceiver"
    }
}
