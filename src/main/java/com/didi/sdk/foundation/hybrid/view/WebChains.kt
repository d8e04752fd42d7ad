/*
 * Joins five WebChainHandler links in list order and points both of the view's clients at the
 * first one, so page-load and page-UI callbacks enter the chain at the same link and reach the
 * screen's link last, when the earlier links pass them on. ChainWebViewClient and
 * ChainChromeClient only convert android.webkit types into the chain's own: the view is cast to
 * WebView2, requests and responses get adapters, and JS dialog results get wrappers the chain can
 * confirm or cancel.
 */
package com.didi.sdk.foundation.hybrid.view

import android.graphics.Bitmap
import android.webkit.ConsoleMessage
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.webview.WebViewErrorClient
import com.didi.onehybrid.api.wrapper.IConsoleMessage
import com.didi.onehybrid.business.function.cache.resourceintercept.ResourceInterceptItem
import com.didi.sdk.foundation.hybrid.HybridSetup
import container.HybridContext
import hybrid.common.HybridResponse
import hybrid.common.JsPromptResult
import hybrid.common.JsResult
import hybrid.common.WebResourceError
import hybrid.intercept.CacheResourceInterceptor
import indicator.WebIndicator
import onehybrid.chain.WebChainHandler
import scheme.SchemeInterceptClient
import webview.WebView2
import webview.adapter.WebRequestAdapter
import webview.adapter.WebResponseWrapper

/**
 * The page's callback chain: progress and errors, scheme links to other apps, the resource cache
 * (both variants), then [end], the screen's own link.
 */
fun buildWebChain(view: WebView2, indicator: WebIndicator, end: WebChainHandler): WebChainHandler {
    // Read once and shared by the three links that take it.
    val info = view.runtimeInfo
    val links = listOf(
        WebViewErrorClient(view, indicator, info), SchemeInterceptClient(),
        ResourceInterceptItem(HybridSetup.settings, info), CacheResourceInterceptor(HybridContext(HybridSetup.settings), info), end
    )
    // zipWithNext pairs neighbours, (0,1) up to (3,4), so four links get a next and end, the last,
    // gets none.
    links.zipWithNext { a, b -> a.setNonNullNext(b) }
    view.webViewClient = ChainWebViewClient(links.first())
    view.webChromeClient = ChainChromeClient(links.first())
    return links.first()
}

/** Hands Android's page callbacks to the chain. */
class ChainWebViewClient(private val head: WebChainHandler) : WebViewClient() {
    /**
     * as? gives null, not an exception, for a view that isn't a WebView2; every callback here
     * casts the same way.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) =
        head.onPageStarted(view as? WebView2, url, favicon)

    override fun onPageFinished(view: WebView?, url: String?) = head.onPageFinished(view as? WebView2, url)

    override fun onPageCommitVisible(view: WebView?, url: String?) = head.onPageCommitVisible(view as? WebView2, url)

    /**
     * Only the URL string reaches the chain; a null request gives a null URL.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
        head.shouldOverrideUrlLoading(view as? WebView2, request?.url?.toString())

    /**
     * A null request or a null HybridResponse from the chain returns null, which lets WebView load
     * the resource itself.
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? =
        request?.let { head.shouldInterceptRequest(view as? WebView2, WebRequestAdapter(it)) }?.let(::toWebResponse)

    /**
     * Android calls this one before API 23; from 23 on, WebViewClient's default two-argument
     * version would forward main-frame errors here, but the override below replaces it, so no
     * error reaches the chain twice.
     */
    @Deprecated("Deprecated in Java")
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) =
        head.onReceivedError(view as? WebView2, errorCode, description, failingUrl)

    override fun onReceivedError(view: WebView?, request: WebResourceRequest, error: android.webkit.WebResourceError) =
        head.onReceivedRequestError(view as? WebView2, WebRequestAdapter(request), object : WebResourceError {
            override val errorCode = error.errorCode
            override val description = error.description
        })

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest, errorResponse: WebResourceResponse) =
        head.onReceivedHttpError(view as? WebView2, WebRequestAdapter(request), WebResponseWrapper(errorResponse))

    /**
     * The chain's answer goes back to Android: false means the app didn't handle the lost
     * renderer, and Android then ends the app's process.
     */
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail): Boolean =
        head.onRenderProcessGone(view as? WebView2, object : hybrid.common.RenderProcessGoneDetail {
            override fun didCrash() = detail.didCrash()
        })

    /**
     * Android's WebResourceResponse rejects an empty reason phrase, so null or "" becomes "OK";
     * e.g. status 404 with phrase "" goes out as 404 OK. Null headers become an empty map.
     */
    private fun toWebResponse(r: HybridResponse): WebResourceResponse =
        r.getValue() as? WebResourceResponse ?: WebResourceResponse(
            r.getMimeType(), r.getEncoding(), r.getStatusCode(), r.getReasonPhrase()?.ifEmpty { null } ?: "OK",
            r.getHeaders() ?: emptyMap(), r.getData()
        )
}

/** Hands Android's page-UI callbacks to the chain. */
class ChainChromeClient(private val head: WebChainHandler) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) = head.onProgressChanged(view as? WebView2, newProgress)

    override fun onReceivedTitle(view: WebView?, title: String?) = head.onReceivedTitle(view as? WebView2, title)

    /**
     * A null message reaches the chain as null; the level goes as its enum name, such as "ERROR".
     */
    override fun onConsoleMessage(message: ConsoleMessage?): Boolean = head.onConsoleMessage(message?.let {
        object : IConsoleMessage {
            override fun message() = it.message()
            override fun sourceId() = it.sourceId()
            override fun lineNumber() = it.lineNumber()
            override fun messageLevel() = it.messageLevel().name
        }
    })

    /**
     * Returning true tells Android the chain handles the dialog, which then must confirm or cancel
     * the result, since the page waits for it.
     */
    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: android.webkit.JsResult?): Boolean =
        head.onJsAlert(view as? WebView2, url, message, wrap(result))

    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: android.webkit.JsResult?): Boolean =
        head.onJsConfirm(view as? WebView2, url, message, wrap(result))

    override fun onJsPrompt(
        view: WebView?, url: String?, message: String?, defaultValue: String?, result: android.webkit.JsPromptResult?
    ): Boolean = head.onJsPrompt(view as? WebView2, url, message, defaultValue, object : JsPromptResult {
        override fun confirm(value: String?) { result?.confirm(value) }
        override fun confirm() { result?.confirm() }
        override fun cancel() { result?.cancel() }
    })

    /**
     * A null result gives a wrapper whose confirm and cancel do nothing.
     */
    private fun wrap(result: android.webkit.JsResult?) = object : JsResult {
        override fun confirm() { result?.confirm() }
        override fun cancel() { result?.cancel() }
    }
}
