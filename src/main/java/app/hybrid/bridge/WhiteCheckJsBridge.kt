/*
 * Gives page JavaScript a DOM-content-loaded hook that captures the view's original URL and, one
 * second later on a background scheduler, runs the white-check stored on the view under
 * "whiteChecker" with the DOM_CONTENT_LOADED scene and runtime info.
 */
package app.hybrid.bridge

import android.os.Build
import android.webkit.JavascriptInterface
import androidx.annotation.RequiresApi
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didi.onehybrid.util.WhiteCheckUtil
import fusion.log.FusionLog
import hybrid.executor.BackgroundScheduler
import webview.WebView2
import java.util.concurrent.TimeUnit

class WhiteCheckJsBridge(
    private val view: WebView2,
    private val fusionRuntimeInfo: FusionRuntimeInfo
) {

    @JavascriptInterface
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun onDomContentLoaded() {
        FusionLog.log("WhiteCheckUtil", "onDomContentLoaded")
        var url = ""
        view.view.post {
            url = view.originalUrl ?: ""
        }
        BackgroundScheduler.Instance.postDelayed({
            val extraData = view.getExtraData("whiteChecker")
            // A missing extra or one of another type yields null, so the check is skipped while
            // the log line still prints "null".
            val util = extraData as? WhiteCheckUtil
            FusionLog.log("WhiteCheckUtil", util.toString())
            util?.check(
                view,
                WhiteCheckUtil.CheckScene.DOM_CONTENT_LOADED,
                url,
                fusionRuntimeInfo
            )
        }, 1000, TimeUnit.MILLISECONDS)
    }
}
