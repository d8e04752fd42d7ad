/*
 * Exposes a WebResourceRequest by reading each property from the wrapped delegate on every access.
 * Request and response details, such as headers, the redirect flag and the received response, are
 * neither cached nor altered here.
 */
package hybrid.common

import android.net.Uri
import app.stats.ReceivedResponse

/**
 * A proxy for [WebResourceRequest].
 */
class WebResourceRequestWrapper(
    /**
     * The delegate object all calls to the wrapper are delegated to.
     */
    private val delegate: WebResourceRequest
) : WebResourceRequest {
    override val method: String?
        get() = delegate.method

    override val urlString: String?
        get() = delegate.urlString

    override val url: Uri?
        get() = delegate.url

    override val isForMainFrame: Boolean
        get() = delegate.isForMainFrame

    override val requestHeaders: Map<String, String>?
        get() = delegate.requestHeaders

    override val responseHeaders: Map<String, String>?
        get() = delegate.responseHeaders

    override val isRedirect: Boolean
        get() = delegate.isRedirect

    override val hasGesture: Boolean
        get() = delegate.hasGesture

    /**
     * The tag is passed through as an untyped Any?, so callers must cast it themselves.
     */
    override val tag: Any?
        get() = delegate.tag

    override val responseData: ReceivedResponse?
        get() = delegate.responseData
}
