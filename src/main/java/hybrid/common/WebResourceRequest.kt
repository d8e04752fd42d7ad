package hybrid.common

import android.net.Uri
import app.stats.ReceivedResponse

/** A resource request of a page, as the container's callbacks see it. */
interface WebResourceRequest {
    val method: String?
    val urlString: String?
    val url: Uri?
    val isForMainFrame: Boolean
    val requestHeaders: Map<String, String>?
    val responseHeaders: Map<String, String>?
    val isRedirect: Boolean
    val hasGesture: Boolean
    val tag: Any?
    val responseData: ReceivedResponse?

    val headers: Map<String, String>?
        get() = requestHeaders

    /** Timing and cache figures of this request; null when nobody keeps them. */
    val stats: WebRequestStats?
        get() = null

    fun stats(): WebRequestStats? = stats
}
