/*
 * Drives a progress indicator and reports load failures for a WebView2 as a link in a
 * WebChainHandler chain. Progress below 100 shows and advances the indicator and notifies the
 * WebProgressListener stored as the view's "webDelegate" extra. Reaching 100 hides and resets the
 * indicator, signals the end and, once per instance, schedules a white check one second later in
 * the background. Injected script makes the page call whiteCheck.onDomContentLoaded. Console
 * messages and HTTP errors go to HybridReporter. Every override except the request-error one
 * always passes the event on to the superclass.
 */
package app.webview

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import com.didi.onehybrid.api.wrapper.IConsoleMessage
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didi.onehybrid.util.WhiteCheckUtil
import fusion.log.FusionLog
import delegate.WebProgressListener
import report.HybridReporter
import hybrid.common.HybridResponse
import hybrid.common.WebResourceError
import hybrid.common.WebResourceRequest
import onehybrid.chain.WebChainHandler
import hybrid.executor.BackgroundScheduler
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import indicator.WebIndicator
import webview.WebView2

// 用于更新 进度条 & 加载失败
 open  class   WebViewErrorClient(
     private val webView: WebView2?,
     private val webIndicator: WebIndicator,
     private val fusionRuntimeInfo: FusionRuntimeInfo
) : WebChainHandler() {

    private val errorTag="ErrorViewItem"

    /**
     * Nothing in this class resets the flag, so compareAndSet lets only the first 100% event
     * schedule a check, even if a later navigation reaches 100 again.
     */
    private val checkedFlag = AtomicBoolean(false)
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onProgressChanged(webView: WebView2?, newProgress: Int) {
        // The listener is looked up on each call from the webView argument. A missing or
        // differently typed extra gives null, and the listener calls are then skipped.
        val progressListener = webView?.getExtraData("webDelegate") as? WebProgressListener
        // For example, 42 shows the bar at 42, while 100 takes the completion branch.
        if (newProgress < 100) {
            webIndicator.visibility=View.VISIBLE
            webIndicator.setProgress(newProgress)
            progressListener?.onProgressStart()

            FusionLog.log(errorTag,"onProgressChanged ${newProgress}");
        } else {
            webIndicator.visibility=View.GONE
            webIndicator.reset()
            progressListener?.onProgressEnd(webView)
            if (checkedFlag.compareAndSet(false, true) && webView != null) {
                // The URL is captured before scheduling, so the check receives it as of
                // completion, not as of one second later.
                val originalUrl = webView.originalUrl
                BackgroundScheduler.Instance.schedule(Runnable {
                    // The checker is fetched inside the task, so an extra set during the delay is
                    // still seen. If it is absent, the log prints null and the check is skipped.
                    val whiteChecker = webView.getExtraData("whiteChecker")
                    val whiteCheckUtil = whiteChecker as? WhiteCheckUtil
                    FusionLog.log("WhiteCheckUtil", whiteCheckUtil.toString())
                    whiteCheckUtil?.check(webView, WhiteCheckUtil.CheckScene.ON_PROGRESS_CHANGED, originalUrl,fusionRuntimeInfo)
                }, 1000, TimeUnit.MILLISECONDS)
            }
        }
        super.onProgressChanged(webView, newProgress)
    }

    override fun onPageCommitVisible(webView: WebView2?, url: String?) {
        FusionLog.log("WhiteCheckUtil", "javascript add DomContentLoaded event listener")
        // Calls the hook at once if the document is past loading (interactive or complete: the
        // event has fired), otherwise on DOMContentLoaded. This covers injection both before and
        // after that event.
        webView?.bridgeInvoker?.executeScript(
            "javascript:" +
                    "function onExportPageLoaded() { whiteCheck.onDomContentLoaded(); }" +
                    "if (document.readyState !== 'loading') { onExportPageLoaded(); } else { document.addEventListener('DOMContentLoaded', function () { onExportPageLoaded(); }, false);" +
                    " }"
        )
        super.onPageCommitVisible(webView, url)
    }

    override fun onConsoleMessage(message: IConsoleMessage?): Boolean {
        message?.let {
            try {
                // Reporting uses the constructor's webView. Exceptions are printed and swallowed
                // so the message still reaches the superclass.
                webView?.let { HybridReporter.reportConsole(it, message) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return super.onConsoleMessage(message)
    }

    override fun onReceivedRequestError(
        webView: WebView2?,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        FusionLog.logMessage("${this.javaClass.getName()}  onReceivedError ${request.url}")
            // The indicator is hidden for every failed request, including subresources.
            webIndicator.visibility=View.GONE
        // Subresource failures stop here and are never passed to the superclass.
        if (request.isForMainFrame) {
            super.onReceivedRequestError(webView, request, error)
        }
    }

    override fun onReceivedHttpError(
        webView: WebView2?,
        request: WebResourceRequest,
        errorResponse: HybridResponse
    ) {
        // Reporting failures are swallowed, and the superclass is called whether or not webView is
        // null.
        if (webView != null) {
            try {
                HybridReporter.reportHttpError(webView, request, errorResponse)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        super.onReceivedHttpError(webView, request, errorResponse)
    }

}
