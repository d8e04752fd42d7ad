/* Stand-in for the web container SDK's older cache context: its cache rule and interceptors come from the settings. */
package container

import hybrid.intercept.WebResourceInterceptor
import sb.SettingSupervisor
import webview.WebView2

class HybridContext(private val settings: SettingSupervisor) {
    val interceptors: List<WebResourceInterceptor>?
        get() = settings.interceptors()

    fun shouldCache(view: WebView2?, url: String?): Boolean = settings.isUrlCacheable(view, url)
}
