/*
 * Turns marketing push payloads into HomeMsg objects for the home screen. onMarketingMsg
 * re-serializes the JSON payload, parseHomeMsg decodes it with Gson and tags it with the current
 * user id, and only a non-null result reaches HomeMsgHandler.
 */
package app.push

import app.message.HomeMsgHandler
import com.didi.sdk.business.api.LogService
import com.didi.sdk.business.api.UserApi
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.foundation.push.didi.listener.HhMarketingMsgDiPushListener
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import org.json.JSONObject

class MarketingMsgPushListener : HhMarketingMsgDiPushListener() {
    override fun onMarketingMsg(data: JSONObject?) {
        val homeMsgStr: String? = data?.toString()
        homeMsgStr?.let {
            val msg: HomeMsg? = parseHomeMsg(it)
            msg?.let {
                HomeMsgHandler.handleHomeMsg(it)
            }
        }
    }

    fun parseHomeMsg(dataObj: String?): HomeMsg? {
        var homeMsg: HomeMsg? = null
        try {
            homeMsg = Gson().fromJson(dataObj, HomeMsg::class.java)
        } catch (e: JsonSyntaxException) {
            LogService.getLogger().e("HomeMsg", "Failed to parse data. ", e)
        }
        if (homeMsg != null) {
            // Setting the uid after parsing replaces any mUid the payload carried.
            homeMsg.mUid = UserApi.getInstance().uid
        }
        return homeMsg
    }
}
