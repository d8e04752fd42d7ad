/*
 * Stand-in for the web container SDK's settings: the resource interceptors the app adds (and one
 * extra), which MIME types may be cached, and which URLs: http(s) pages of hosts the engine trusts.
 */
package sb

import com.didi.onehybrid.FusionEngine
import hybrid.intercept.WebResourceInterceptor
import java.util.concurrent.CopyOnWriteArrayList
import webview.WebView2

class SettingSupervisor {
    private val interceptors = CopyOnWriteArrayList<WebResourceInterceptor>()
    private var extra: WebResourceInterceptor? = null
    var cacheableMimes: Set<String> = setOf(
        "application/javascript", "text/javascript", "text/css", "image/png", "image/jpeg",
        "image/gif", "image/webp", "image/svg+xml", "font/woff", "font/woff2"
    )

    fun interceptors(): List<WebResourceInterceptor> = interceptors

    fun addInterceptor(interceptor: WebResourceInterceptor) {
        interceptors.add(interceptor)
    }

    fun hasExtraInterceptor(): Boolean = extra != null

    fun extraInterceptor(): WebResourceInterceptor? = extra

    fun setExtraInterceptor(interceptor: WebResourceInterceptor?) {
        extra = interceptor
    }

    fun isMimeAllowed(mime: String?): Boolean = mime != null && mime in cacheableMimes

    fun isUrlCacheable(view: WebView2?, url: String?): Boolean =
        url != null && (url.startsWith("http://") || url.startsWith("https://")) && FusionEngine.isTrusted(url)
}
