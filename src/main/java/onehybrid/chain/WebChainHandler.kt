/*
 * Implements a chain of responsibility for web view page, request, JavaScript dialog and file
 * chooser callbacks: each handler holds a single successor, and each callback it does not override
 * is handed on to that successor. Subclasses override the callbacks they care about and either
 * call super to keep the chain going or return without it to stop propagation. When no successor
 * exists, a callback ends there: results that can be null return null, most Boolean callbacks
 * return false, and onJsPrompt returns true. Handlers must be linked with setNonNullNext before
 * callbacks arrive, or each one acts as the end of the chain.
 */
package onehybrid.chain

import android.graphics.Bitmap
import android.net.Uri

import com.didi.onehybrid.api.wrapper.IConsoleMessage

import hybrid.common.HybridResponse
import hybrid.common.WebResourceRequest
import hybrid.common.ValueCallback
import hybrid.common.JsPromptResult
import hybrid.common.JsResult
import hybrid.common.RenderProcessGoneDetail
import hybrid.common.WebResourceError
import hybrid.common.FileChooserParamsDelegate

import webview.WebView2

/**
 * Link in a chain of web callbacks; by default every callback is passed on to the next handler, if any.
 */
abstract class WebChainHandler {

    private val TAG = "FunctionItem"
    /**
     * Null marks the last handler; each handler points to at most one successor, so the chain is a
     * singly linked list walked from the first handler.
     */
    protected var next: WebChainHandler? = null

    open fun onPageStarted(view: WebView2?, url: String?, favicon: Bitmap?) {
        next?.onPageStarted(view, url, favicon)
    }

    open fun onPageFinished(view: WebView2?, url: String?) {
        next?.onPageFinished(view, url)
    }

    open fun shouldOverrideUrlLoading(
        view: WebView2?,
        url: String?
    ): Boolean {
        // With no successor the answer is false, so a URL that no handler claims is not
        // overridden.
        return next?.shouldOverrideUrlLoading(view, url) ?: false
    }

    open fun shouldOverrideRequest(view: WebView2?, request: WebResourceRequest): Boolean {
        return next?.shouldOverrideRequest(view, request) ?: false
    }


    open fun onReceivedError(
        view: WebView2?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        next?.onReceivedError(view, errorCode, description, failingUrl)
    }

    open fun onPageCommitVisible(view: WebView2?, url: String?) {
        next?.onPageCommitVisible(view, url)
    }

    /**
     * A null result after the last handler means no link supplied a response for this request.
     */
    open fun shouldInterceptRequest(view: WebView2?, request: WebResourceRequest?): HybridResponse? {
        return next?.shouldInterceptRequest(view, request)
    }

    open fun shouldInterceptUrl(
        view: WebView2?,
        url: String?
    ): HybridResponse? {
        return next?.shouldInterceptUrl(view, url)
    }

    open fun onReceivedRequestError(
        view: WebView2?,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        next?.onReceivedRequestError(view, request, error)
    }

    open fun onRenderProcessGone(view:WebView2?,detail: RenderProcessGoneDetail):Boolean{
        // False at the end of the chain means no handler claimed the lost render process.
        return next?.onRenderProcessGone(view,detail) ?: false
    }

    open fun onReceivedHttpError(
        view: WebView2?,
        request: WebResourceRequest,
        errorResponse: HybridResponse
    ) {
        next?.onReceivedHttpError(view, request, errorResponse)
    }

    open fun onReceivedTitle(view: WebView2?, title: String?) {
        next?.onReceivedTitle(view, title)
    }

    open fun onProgressChanged(view: WebView2?, newProgress: Int) {
        next?.onProgressChanged(view, newProgress)
    }

    open fun onConsoleMessage(consoleMessage: IConsoleMessage?): Boolean {
        // A null message is forwarded unchanged; every link must accept null here.
        return next?.onConsoleMessage(consoleMessage) ?: false
    }

    open fun onJsAlert(
        view: WebView2?,
        url: String?,
        message: String?,
        result: JsResult
    ): Boolean = next?.onJsAlert(view, url, message, result) ?: false

    open fun onJsConfirm(view: WebView2?, url: String?, message: String?, result: JsResult): Boolean =
        next?.onJsConfirm(view, url, message, result) ?: false

    open fun onJsPrompt(
        view: WebView2?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult
    ): Boolean {
        // The end-of-chain default is true here, unlike the other Boolean callbacks; with two
        // default handlers, onJsPrompt answers true while onJsAlert and onJsConfirm answer false.
        return next?.onJsPrompt(view, url, message, defaultValue, result) ?: true
    }

    open fun openFileChooser(
        filePathCallback: ValueCallback<Uri>,
        acceptType: String?,
        capture: String?
    ) {
        next?.openFileChooser(filePathCallback, acceptType, capture)
    }

    open fun onShowFileChooser(
        webView: WebView2?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParamsDelegate?
    ): Boolean {
        return next?.onShowFileChooser(webView, filePathCallback, fileChooserParams) ?: false
    }

    /**
     * Replaces any earlier successor, so calling it twice on one handler drops the first link and
     * everything after it. The parameter is non-null, so this method can only extend the chain and
     * cannot end it.
     */
    fun setNonNullNext(next: WebChainHandler) {
        this.next = next

    }
}
