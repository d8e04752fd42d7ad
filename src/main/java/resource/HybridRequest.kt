package resource

import android.net.Uri
import hybrid.common.WebResourceRequest

/** A request going through the resource chain; key is its cache key. */
interface HybridRequest {
    val url: Uri?
    val key: String?
    val webRequest: WebResourceRequest?
}
