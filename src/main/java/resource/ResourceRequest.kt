package resource

import android.net.Uri
import hybrid.common.WebResourceRequest

/** A page's request in the resource chain; its cache key is the URL without the fragment. */
class ResourceRequest(override val webRequest: WebResourceRequest) : HybridRequest {
    override val url: Uri? = webRequest.url
    override val key: String? = url?.buildUpon()?.fragment(null)?.build()?.toString()
}
