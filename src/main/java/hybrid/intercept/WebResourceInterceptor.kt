/*
 * Defines the contract for resource interceptors: intercept gets a chain exposing the current
 * request and a proceed method that takes a request and returns a response or null. The older
 * interceptRequest hook defaults to null, so implementers need only override intercept.
 */
package hybrid.intercept

import hybrid.common.HybridResponse
import hybrid.common.WebResourceRequest
import resource.HybridRequest
import resource.ResourceResponse
import webview.WebView2
import java.io.IOException

interface WebResourceInterceptor {

    interface InterceptChain {
        @Throws(Exception::class)
        fun proceed(request: HybridRequest): ResourceResponse?
        fun request(): HybridRequest
    }

    @Throws(IOException::class)
    fun intercept(chain: InterceptChain): ResourceResponse?

    @Deprecated(
        "replace with intercept(chain: Chain): IWebResourceResponse",
        ReplaceWith("intercept(chain: Chain)"),
        level = DeprecationLevel.WARNING
    )
    fun interceptRequest(
        view: WebView2?, resourceRequest: WebResourceRequest?,
    ): HybridResponse? {
        return null
    }
}
