/*
 * Runs a list of interceptors in order: each proceed call runs the interceptor at index and gives
 * it a new chain at index + 1 to continue with. Past the end of the list, proceed returns null, so
 * the last interceptor's proceed call gets no response. Each step logs its start and end, and
 * records its elapsed time per url and interceptor class in CacheMetrics.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import hybrid.intercept.WebResourceInterceptor
import fusion.log.FusionLog
import metrics.CacheMetrics
import resource.HybridRequest
import resource.ResourceResponse
import java.io.IOException

/**
 * Nothing here changes after construction; proceed builds a new chain instead of advancing index.
 */
class RealResourceChain(
    private val interceptors: List<WebResourceInterceptor>, private val index: Int,
    private val request: HybridRequest
) : WebResourceInterceptor.InterceptChain {
    private val TAG = "RealResourceChain"

    override fun request(): HybridRequest = request

    @Throws(IOException::class)
    override fun proceed(request: HybridRequest): ResourceResponse? {
        // With two interceptors, a chain at index 2 returns null without logging or recording
        // metrics.
        if (index >= interceptors.size) {
            return null
        }
        val start = System.currentTimeMillis()
        // The next chain carries the request passed to proceed, which an interceptor may swap for
        // the interceptors after it.
        val next = RealResourceChain(interceptors, index + 1, request = request)
        val interceptor = interceptors[index]
        FusionLog.log(
            TAG,
            "Chain--- ${interceptor.javaClass.name} proceed start ..."
        )
        val response = interceptor.intercept(next)
        val url = request.url
        // A request without a url is still run but gets no metrics entry.
        if (url != null) {
            // Records how long this interceptor took for the url; failures are ignored.
            kotlin.runCatching {
                // Cost includes every later interceptor, since intercept(next) runs them before
                // returning; e.g. 5 ms here plus 40 ms downstream records 45.
                val cost = System.currentTimeMillis() - start
                CacheMetrics.record(url.toString(), interceptor.javaClass.name, cost)
            }
        }
        FusionLog.log(
            TAG,
            "Chain--- ${interceptor.javaClass.name} proceed end ,response is null ${response == null} ..."
        )
        return response

    }
}
