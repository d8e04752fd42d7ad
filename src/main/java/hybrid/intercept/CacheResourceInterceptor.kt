/*
 * Intercepts WebView resource requests as one handler in a chain. For a GET request that the
 * hybrid context marks cacheable, it asks loadFromCache and then the context's interceptors for a
 * response, records a cache hit and returns that response. Any other outcome records a miss when a
 * URL exists and defers to the parent handler.
 */
package hybrid.intercept

import android.content.Context
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import container.HybridContext
import fusion.log.FusionLog
import hybrid.common.HybridResponse
import hybrid.common.WebResourceRequest
import onehybrid.chain.WebChainHandler
import webview.WebView2

class CacheResourceInterceptor(
    val context: HybridContext,
    val fusionRuntimeInfo: FusionRuntimeInfo,
) : WebChainHandler() {

    private val tag = "ResourceCacheItem"

    fun loadFromCache(url: String?, headers: Map<String, String>?, context: Context?): HybridResponse? {
        return null
    }

    override fun shouldInterceptRequest(view: WebView2?, request: WebResourceRequest?): HybridResponse? {
        FusionLog.log(tag, "shouldInterceptRequest enter ... ,url is ${request?.url?.toString()}")
        try {
            val url = request?.url?.toString()
            val method = request?.method
            // Cacheable GET requests are served from the local cache first, then from the registered interceptors
            if ("GET" == method?.uppercase()) {
                if (context.shouldCache(view, url)) {
                    val headers: Map<String, String>? = request?.headers
                    if (url != null) {
                        var result: HybridResponse? = loadFromCache(url, headers, view?.activity)
                        // Every interceptor runs, with no early exit, and a later non-null
                        // response replaces an earlier one, so the last one to answer wins:
                        // responses A, null, B give B.
                        if (null == result && !context.interceptors.isNullOrEmpty()) {
                            for (interceptor in context.interceptors) {
                                interceptor.interceptRequest(view, request)?.let {
                                    result = it
                                }
                            }
                        }
                        if (null != result) {
                            fusionRuntimeInfo.recordCacheHit(url)
                        }
                        if (null != result) {
                            return result
                        }
                    }
                }
            }
            // Non-GET, uncacheable and unanswered requests each count as a miss here; a request
            // without a URL records nothing.
            url?.let { fusionRuntimeInfo.recordCacheMiss(it) }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        // Also reached after a caught exception, so any failure above falls through to the parent
        // handler's result instead of propagating.
        return super.shouldInterceptRequest(view, request)
    }

    companion object {
        var counter = 0
    }
}
