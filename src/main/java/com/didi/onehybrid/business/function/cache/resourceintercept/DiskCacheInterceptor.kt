/*
 * Serves web resource requests from a disk cache that is looked up by the request's key, and on a
 * miss passes the request down the interceptor chain, storing any non-null response it gets back.
 * When the web request has stats, it records there whether the cache was hit, how long the lookup
 * took and how long the store took.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import hybrid.intercept.WebResourceInterceptor
import fusion.log.FusionLog
import resource.ResourceResponse
import hybrid.common.HybridResponse
import hybrid.common.WebResourceRequest as HybridWebRequest
import webview.WebView2

class DiskCacheInterceptor : WebResourceInterceptor {
    private val TAG = "DiskCacheInterceptor"
    @Deprecated(
        "replace with intercept(chain: Chain): IWebResourceResponse",
        replaceWith = ReplaceWith("intercept(chain: Chain)"), level = DeprecationLevel.WARNING
    )
    /**
     * Only forwards to the inherited default; the cache logic is in intercept.
     */
    override fun interceptRequest(view: WebView2?, resourceRequest: HybridWebRequest?): HybridResponse? {
        return super.interceptRequest(view, resourceRequest)
    }

    override fun intercept(chain: WebResourceInterceptor.InterceptChain): ResourceResponse? {
        val start = System.currentTimeMillis()
        val oneCacheRequest = chain.request()
        val webStats = oneCacheRequest.webRequest?.stats
        val url = oneCacheRequest.url?.toString() ?: ""
        val key = oneCacheRequest.key
        // A null or empty key skips the lookup and counts as a miss, yet the downstream response
        // is still passed to put with that key.
        if (!key.isNullOrEmpty()) {
            val resource = DiskCache.get(key!!)
            if (resource != null) {
                resource.setSource(2)
                FusionLog.log(TAG, "Disk cache is hit $url")
                webStats?.hit = 1
                webStats?.lookupTime = System.currentTimeMillis() - start
                return resource
            }
        }
        // These are set before proceed, so lookupTime on a miss excludes all downstream
        // interceptors.
        webStats?.hit = 0
        webStats?.lookupTime = System.currentTimeMillis() - start
        val response = chain.proceed(oneCacheRequest)
        if (response != null) {
            val putStart = System.currentTimeMillis()
            FusionLog.log(TAG, "Disk Cache put ${oneCacheRequest.url?.toString()} + key $key ")
            DiskCache.put(key, response)
            // putTime covers only the disk write, not the downstream fetch.
            webStats?.putTime = System.currentTimeMillis() - putStart
        }
        return response

    }

}
