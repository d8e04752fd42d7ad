/*
 * The call reports errno 1 when the container has no activity and when WeChatShare.share returns
 * false. Both cases send the same errmsg.
 */
package com.didi.sdk.foundation.hybrid.module

import app.export.ExportMethod
import app.export.JsCallback
import com.didi.sdk.foundation.hybrid.view.HybridContainer
import org.json.JSONObject
import wechat.WeChatShare

/** Shares a page's link to WeChat; the page hears {"errno":0} or {"errno":1,"errmsg":...}. */
class ShareModule(private val container: HybridContainer) {
    @ExportMethod("shareToWechat")
    fun shareToWechat(params: JSONObject, callback: JsCallback?) {
        val activity = container.activity
        // Keys the page leaves out reach share as empty strings, since optString returns those.
        val shared = activity != null && WeChatShare.share(
            activity, params.optString("title"), params.optString("content"), params.optString("url")
        )
        val result = JSONObject().put("errno", if (shared) 0 else 1)
        if (!shared) result.put("errmsg", "wechat not installed")
        callback?.onCallBack(result)
    }
}
