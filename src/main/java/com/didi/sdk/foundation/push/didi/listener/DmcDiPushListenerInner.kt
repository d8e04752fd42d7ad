/*
 * Receives push type kPushMessageTypeDmcMsgReq (0x0103), which the base class parses as JSON. It
 * forwards each parsed object, and each listener added or removed, to an HhDmcDiPushListenerInner
 * that it owns.
 */
package com.didi.sdk.foundation.push.didi.listener

import app.push.MessageReceiver
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.HhAbsNormalDiPushListener
import org.json.JSONObject

/** DMC messages of the older channel (kPushMessageTypeDmcMsgReq), dispatched as the unified ones. */
class DmcDiPushListenerInner : HhAbsNormalDiPushListener() {
    private val dispatcher = HhDmcDiPushListenerInner()

    override fun getMessageType(): Int = PushMessageType.kPushMessageTypeDmcMsgReq.value

    /**
     * data is null when the payload is missing or is not a JSON object.
     */
    override fun dispatchData(data: JSONObject?) = dispatcher.dispatchData(data)

    fun registerListener(listener: MessageReceiver<*>) = dispatcher.registerListener(listener)

    fun removeListener(listener: MessageReceiver<*>) = dispatcher.unregisterListener(listener)
}
