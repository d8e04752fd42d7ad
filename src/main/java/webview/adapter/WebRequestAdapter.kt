/*
 * Forwards each request field to the wrapped Android request on every read, so the values always
 * reflect the original request.
 */
package webview.adapter

import android.net.Uri
import app.stats.ReceivedResponse
import hybrid.common.WebRequestStats
import hybrid.common.WebResourceRequest

/** Android's WebResourceRequest as the container's request, with its own stats. */
class WebRequestAdapter(private val origin: android.webkit.WebResourceRequest) : WebResourceRequest {
    override val method: String? get() = origin.method
    /**
     * Null when the original request has no URL.
     */
    override val urlString: String? get() = origin.url?.toString()
    override val url: Uri? get() = origin.url
    override val isForMainFrame: Boolean get() = origin.isForMainFrame
    override val requestHeaders: Map<String, String>? get() = origin.requestHeaders
    /**
     * An Android request carries no response, so this and responseData are always null.
     */
    override val responseHeaders: Map<String, String>? get() = null
    override val isRedirect: Boolean get() = origin.isRedirect
    override val hasGesture: Boolean get() = origin.hasGesture()
    /**
     * Exposes the wrapped Android request itself.
     */
    override val tag: Any? get() = origin
    override val responseData: ReceivedResponse? get() = null
    /**
     * Each adapter has its own stats object, created with the adapter.
     */
    override val stats = WebRequestStats()
}
