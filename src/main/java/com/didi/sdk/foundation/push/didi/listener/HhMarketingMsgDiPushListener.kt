/*
 * Handles push type kPushMessageTypeMarketingMsgReq (0x0105). The base class parses the payload as
 * JSON and hands it, or null for a missing or non-JSON payload, straight to onMarketingMsg.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.push.didi.listener.base.HhAbsNormalDiPushListener
import org.json.JSONObject

/** Marketing messages (JSON, kPushMessageTypeMarketingMsgReq); subclasses take them in onMarketingMsg. */
abstract class HhMarketingMsgDiPushListener : HhAbsNormalDiPushListener(), DiPushListener {
    override fun getMessageType(): Int = PushMessageType.kPushMessageTypeMarketingMsgReq.value

    override fun dispatchData(data: JSONObject?) = onMarketingMsg(data)

    /**
     * The default does nothing.
     */
    open fun onMarketingMsg(data: JSONObject?) {}
}
