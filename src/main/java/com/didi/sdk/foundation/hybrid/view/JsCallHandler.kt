package com.didi.sdk.foundation.hybrid.view

import android.os.Looper
import android.webkit.JavascriptInterface
import app.export.JsCallback
import com.didi.onehybrid.FusionEngine
import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi
import com.didi.sdk.foundation.hybrid.module.ImageModule
import com.didi.sdk.foundation.hybrid.module.ShareModule
import com.didi.sdk.tools.utils.Schedulers
import org.json.JSONArray
import org.json.JSONObject

/**
 * WebView注入JavaScript与native交互的方法。
 * 这是WebView容器内嵌页面与Native交互的方式。
 */
class JsCallHandler(private val hybridContainer: HybridContainer) {
    companion object {
        /** WebView容器注入JavaScript的名字，前端可以通过 window['kfDriverAndroidJSBridge']等方式调用客户端方法 */
        const val JsCallHandlerAlias = "kfDriverAndroidJSBridge"
        const val TEXT_ZOOM = 100
        private const val CALLBACK_TO_JS = "javascript:%s(%s);"
    }
    // There are four methods for sharing to WeChat, compatible with different naming conventions of the pages.
    /**
     * 微信分享接口。
     * Share to WeChat. Then WebView will be notified with share result through [callbackMethod].
     *
     * @param paramsJson It's a JsonObject string wrapping all params.
     * @param callbackMethod WebView will be notified with share result through [callbackMethod].
     */
    @JavascriptInterface
    @JvmOverloads
    fun callWXShare(paramsJson: String?, callbackMethod: String? = null) {
        shareWeChat(paramsJson, callbackMethod)
    }
    /**
     * WebView保存图片到本地。
     * Save image to local.
     *
     * @param paramsJson It's a JsonObject string wrapping all params.
     * @param callbackMethod WebView will be notified with save image complete event through [callbackMethod].
     */
    @JavascriptInterface
    @JvmOverloads
    fun saveImage(paramsJson: String?, callbackMethod: String? = null) {
        Schedulers.runOnMain {
            if (shouldCancel()) {
                HybridSpiDepsApi.log("JsCallHandler - saveImage cancelled.")
            } else {
                Schedulers.runOnIo {
                    paramsJson?.let {
                        try {
                            ImageModule(hybridContainer).saveImage(JSONObject(it), createCallback(callbackMethod))
                        } catch (exp: Exception) {
                            HybridSpiDepsApi.log("JsCallHandler - saveImage failed. ${exp.localizedMessage}")
                        }
                    }
                }
            }
        }
    }
    /**
     * 微信分享接口。
     * Share to WeChat. Then WebView will be notified with share result through [callbackMethod].
     */
    @JavascriptInterface
    @JvmOverloads
    fun shareWeixinAppmsg(paramsJson: String?, callbackMethod: String? = null) {
        shareWeChat(paramsJson, callbackMethod)
    }
    /**
     * 微信分享接口。
     * Share to WeChat. Then WebView will be notified with share result through [callbackMethod].
     */
    @JavascriptInterface
    @JvmOverloads
    fun share_weixin_appmsg(paramsJson: String?, callbackMethod: String? = null) {
        shareWeChat(paramsJson, callbackMethod)
    }
    /**
     * 微信分享接口。
     * Share to WeChat. Then WebView will be notified with share result through [callbackMethod].
     */
    @JavascriptInterface
    @JvmOverloads
    fun weixin_appmsg(paramsJson: String?, callbackMethod: String? = null) {
        shareWeChat(paramsJson, callbackMethod)
    }

    // ----------------util method
    /**
     * Calls the js method [callbackMethod] with [args] as its argument text on the main thread.
     *
     * @param callbackMethod js method alias
     * @param args js method params, rendered by toString()
     */
    private fun evaluateJs(callbackMethod: String?, args: Any?) {
        val jsCommand = String.format(CALLBACK_TO_JS, callbackMethod, args?.toString() ?: "")
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            runJavascript(jsCommand)
        } else {
            hybridContainer.activity?.runOnUiThread {
                runJavascript(jsCommand)
            }
        }
    }
    private fun createCallback(jsCallbackName: String?): JsCallback? {
        return when {
            jsCallbackName == null -> {
                null
            }
            else -> {
                JsCallback { returnValues ->
                    // a single value is passed on by itself, otherwise the whole array
                    val realArgs = if (returnValues != null && returnValues.size == 1) {
                        returnValues[0]
                    } else {
                        returnValues?.let { JSONArray(it) }
                    }
                    evaluateJs(jsCallbackName, realArgs)
                }
            }
        }
    }
    private fun runJavascript(jsCommand: String) {
        hybridContainer.webView?.evaluateJavascript(jsCommand) {
            // the result is ignored
        }
    }
    /**
     * Whether a pending call should be dropped because the current page url is not accepted by the engine.
     */
    private fun shouldCancel(): Boolean {
        return when {
            hybridContainer.activity == null || hybridContainer.webView == null -> {
                false
            }
            hybridContainer.webView!!.url != null && !HybridSpiDepsApi.isUrlCheckDisabled() &&
                !FusionEngine.getInstance().urlChecker
                    .isAccepted(hybridContainer.activity!!, hybridContainer.webView!!.url!!) -> {
                true
            }
            else -> {
                false
            }
        }
    }
    private fun shareWeChat(paramsJson: String?, callbackMethod: String?) {
        Schedulers.runOnMain {
            if (shouldCancel()) {
                HybridSpiDepsApi.log("JsCallHandler - shareWeChat cancelled.")
            } else {
                Schedulers.runOnIo {
                    paramsJson?.let {
                        try {
                            ShareModule(hybridContainer).shareToWechat(JSONObject(it), createCallback(callbackMethod))
                        } catch (exp: Exception) {
                            HybridSpiDepsApi.log("JsCallHandler - shareWeChat failed. ${exp.localizedMessage}")
                        }
                    }
                }
            }
        }
    }
    // end region
}
