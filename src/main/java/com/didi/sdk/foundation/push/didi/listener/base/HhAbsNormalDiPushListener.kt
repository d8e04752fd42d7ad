package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.foundation.push.SpiDepsApi
import org.json.JSONException
import org.json.JSONObject

/** A listener of one push type whose payload is a UTF-8 JSON object (null when it is not one). */
abstract class HhAbsNormalDiPushListener : AbsPushRcvDataListener() {
    abstract fun getMessageType(): Int
    abstract fun dispatchData(data: JSONObject?)

    override fun getPushType(): Int = getMessageType()

    override fun onReceive(data: ByteArray?) {
        val json = try {
            data?.let { JSONObject(String(it, Charsets.UTF_8)) }
        } catch (e: JSONException) {
            SpiDepsApi.logError(javaClass.simpleName, "Bad JSON push: $e")
            null
        }
        dispatchData(json)
    }
}
