/*
 * Stand-in for the web container SDK's preload stage, the last link of the resource chain: it
 * loads the resource over the network (GET, with the page's request headers) and answers it with
 * source HTTP (3); null when the load fails or the status is not 2xx, so the WebView loads it.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import hybrid.intercept.WebResourceInterceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import resource.ResourceResponse

class PreloadInterceptor : WebResourceInterceptor {
    override fun intercept(chain: WebResourceInterceptor.InterceptChain): ResourceResponse? {
        val url = chain.request().url?.toString() ?: return null
        val builder = Request.Builder().url(url)
        chain.request().webRequest?.requestHeaders?.forEach { (k, v) -> builder.header(k, v) }
        client.newCall(builder.build()).execute().use { resp ->
            if (!resp.isSuccessful) return null
            val body = resp.body() ?: return null
            val type = body.contentType()
            val headers = resp.headers().names().associateWith { resp.header(it) ?: "" }
            return ResourceResponse(
                type?.let { "${it.type()}/${it.subtype()}" }, type?.charset()?.name(), body.bytes(), 3,
                resp.code(), resp.message().ifEmpty { "OK" }, headers
            )
        }
    }

    private companion object {
        val client = OkHttpClient()
    }
}
