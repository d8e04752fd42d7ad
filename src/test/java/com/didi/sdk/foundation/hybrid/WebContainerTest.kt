/*
 * Robolectric tests for the hybrid web container hosted by MainActivity. Each test opens a URL
 * through a VIEW intent and takes the WebView2 of the single HybridWebViewFragment. It then drives
 * that view's chrome client, web client and JavaScript interfaces through Robolectric shadows.
 * Host trust and features are set with Apollo toggles, which are reset after every test. Small
 * helpers build fake resource requests and poll the main looper for results that arrive later.
 */
package com.didi.sdk.foundation.hybrid

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import app.hybrid.bridge.WhiteCheckJsBridge
import com.didi.onehybrid.FusionEngine
import com.didi.sdk.foundation.hybrid.module.ImageModule
import com.didi.sdk.foundation.hybrid.view.HybridWebViewFragment
import com.didi.sdk.foundation.hybrid.view.JsCallHandler
import com.didichuxing.apollo.sdk.Apollo
import com.peltelin.driver.app.MainActivity
import com.sun.net.httpserver.HttpServer
import fusion.log.FusionLog
import hybrid.HybridModule
import hybrid.webutil.WebViewCleaner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import webview.WebView2
import webview.adapter.ClientCertRequestWrapper
import webview.adapter.WebResponseWrapper
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class WebContainerTest {
    /**
     * Reloading Apollo after each test stops toggles set by trust or setToggle from leaking into
     * the next test.
     */
    @After
    fun reset() = Apollo.reload()

    /**
     * Enables the fusion_white_list toggle with the given host as its "hosts" value. The
     * untrusted-page test deliberately skips this.
     */
    private fun trust(host: String) = Apollo.setToggle("fusion_white_list", true, mapOf("hosts" to host))

    /**
     * single() throws if there is no HybridWebViewFragment or more than one, and webView!! throws
     * if the fragment has no view yet.
     */
    private fun openPage(url: String): Pair<MainActivity, WebView2> {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<HybridWebViewFragment>().single()
        return activity to page.webView!!
    }

    /**
     * Only the URL, the method and the main-frame flag vary. The headers are always empty, and the
     * request is never a redirect and never has a gesture.
     */
    private fun req(url: String, method: String = "GET", main: Boolean = false) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = main
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = method
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * Polls for up to 4000 ms, idling the main looper every 20 ms so posted callbacks can run. The
     * final assertTrue fails the test at the deadline instead of letting it hang.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 4000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(check())
    }

    @Test
    fun pageCallbacksRunThroughTheChainToItsEnd() {
        val (_, view) = openPage("https://h5.example.test/a.html")
        val chrome = shadowOf(view).webChromeClient
        val client = shadowOf(view).webViewClient
        // A prompt is consumed (true) while an alert is not (false), and both calls pass through
        // the whole client chain without throwing.
        assertTrue(chrome.onJsPrompt(view, "u", "m", "d", null))
        assertFalse(chrome.onJsAlert(view, "u", "m", null))
        // A same-host page link is not overridden, so the WebView loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(view, req("https://h5.example.test/b.html")))
        // A POST for a script is not intercepted; null leaves the fetch to the WebView.
        assertNull(client.shouldInterceptRequest(view, req("https://h5.example.test/x.js", "POST")))
        // The progress indicator is the second child of the WebView's parent.
        val indicator = (view.parent as ViewGroup).getChildAt(1)
        // At 40 percent the indicator shows, and at 100 it is hidden.
        chrome.onProgressChanged(view, 40)
        assertEquals(View.VISIBLE, indicator.visibility)
        chrome.onProgressChanged(view, 100)
        assertEquals(View.GONE, indicator.visibility)
    }

    @Test
    fun cacheableResourceIsFetchedOnceThenServedFromDisk() {
        // Counts how many times the local server actually served the script.
        var served = 0
        // Port 0 lets the system pick a free port, which is read back below for the base URL.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/app.js") { ex ->
            served++
            val body = "var a = 1;".toByteArray()
            ex.responseHeaders.add("Content-Type", "application/javascript")
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        // The finally block stops the server even when an assertion fails.
        try {
            // The local host is trusted before the page opens.
            trust("127.0.0.1")
            val base = "http://127.0.0.1:${server.address.port}"
            val (_, view) = openPage("$base/index.html")
            val client = shadowOf(view).webViewClient
            // The first request returns the server's body, and !! fails the test if it was not
            // intercepted.
            val first = client.shouldInterceptRequest(view, req("$base/app.js"))!!
            assertEquals("var a = 1;", first.data.readBytes().decodeToString())
            // The first load is tagged with source 3 and the repeat with source 2. Only these
            // asserted values are checked here.
            assertEquals(3, view.runtimeInfo.sourceOf("$base/app.js"))
            // The "#x" fragment names the same resource, and it comes back with the same body and
            // MIME type.
            val second: WebResourceResponse = client.shouldInterceptRequest(view, req("$base/app.js#x"))!!
            assertEquals("var a = 1;", second.data.readBytes().decodeToString())
            assertEquals("application/javascript", second.mimeType)
            assertEquals(2, view.runtimeInfo.sourceOf("$base/app.js#x"))
            // A single server hit proves that the second response did not come from the network.
            assertEquals(1, served)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun preloadProbeIsInjectedUntilThePageHasShown() {
        // Turns on fusion_preload with no parameters.
        Apollo.setToggle("fusion_preload", true, null)
        val (_, view) = openPage("https://h5.example.test/p.html")
        shadowOf(view).webViewClient.onPageCommitVisible(view, "https://h5.example.test/p.html")
        // While the page has not reported in, a commit injects a script that calls
        // PreLoadRateEvent.onLoad.
        assertTrue(shadowOf(view).lastEvaluatedJavascript.contains("PreLoadRateEvent.onLoad"))
        val event = shadowOf(view).getJavascriptInterface("PreLoadRateEvent")
        // onLoad is called through reflection with isAccessible set, which acts as the page
        // reporting that it has shown.
        event.javaClass.getMethod("onLoad", String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(event, "mutation", "https://h5.example.test/p.html")
        shadowOf(view).webViewClient.onPageCommitVisible(view, "https://h5.example.test/p.html")
        // After that report, the next commit no longer injects anything that mentions
        // PreLoadRateEvent.
        assertFalse(shadowOf(view).lastEvaluatedJavascript.contains("PreLoadRateEvent"))
    }

    @Test
    fun listedSchemeOpensItsAppOrToastsWhenNoneIsInstalled() {
        trust("example.test")
        // The scheme list is a comma-separated string in the toggle's parameters.
        Apollo.setToggle("passenger_fusion_scheme_intent", true, mapOf("scheme" to "weixin://,alipays://"))
        val (activity, view) = openPage("https://h5.example.test/a.html")
        val client = shadowOf(view).webViewClient
        // A listed scheme is consumed, and an activity is started with the same URL as its data.
        assertTrue(client.shouldOverrideUrlLoading(view, req("alipays://pay?id=1")))
        assertEquals("alipays://pay?id=1", shadowOf(activity).nextStartedActivity.dataString)
        // A link to an .apk file is also handed to an activity.
        assertTrue(client.shouldOverrideUrlLoading(view, req("https://cdn.example.test/driver.apk")))
        assertEquals("https://cdn.example.test/driver.apk", shadowOf(activity).nextStartedActivity.dataString)
        // A tel: link is not in the list, so it is not overridden.
        assertFalse(client.shouldOverrideUrlLoading(view, req("tel:10086")))
        // From here on, starting an activity that nothing resolves fails, as on a device without
        // the app.
        shadowOf(activity.application).checkActivities(true)
        assertTrue(client.shouldOverrideUrlLoading(view, req("weixin://dl/x")))
        // The listed scheme is still consumed, and a toast is shown instead.
        assertEquals("应用未安装", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun jsBridgeSharesToWeChatAndCallsThePageBack() {
        trust("example.test")
        val (_, view) = openPage("https://h5.example.test/share.html")
        // The bridge is the JsCallHandler registered under its alias.
        val bridge = shadowOf(view).getJavascriptInterface(JsCallHandler.JsCallHandlerAlias) as JsCallHandler
        bridge.callWXShare("""{"title":"t","url":"https://h5.example.test"}""", "onShared")
        // The page callback arrives later, so the test polls for the evaluated script.
        waitFor { shadowOf(view).lastEvaluatedJavascript != null }
        // The reply wraps the callback name in a javascript: URL and passes errno 1 with a
        // message.
        assertEquals("""javascript:onShared({"errno":1,"errmsg":"wechat not installed"});""", shadowOf(view).lastEvaluatedJavascript)
        // The export registry maps saveImage to ImageModule and lists the share method among its
        // method names.
        assertEquals(ImageModule::class.java, HybridSetup.exports.getExportClass("saveImage"))
        assertTrue(HybridSetup.exports.getExportMethodNames().toString().contains("shareToWechat"))
    }

    @Test
    fun jsBridgeCallFromAnUntrustedPageIsCancelled() {
        // No trust call is made here, so this host is not on the white list.
        val (_, view) = openPage("https://evil.example.org/x.html")
        val bridge = shadowOf(view).getJavascriptInterface(JsCallHandler.JsCallHandlerAlias) as JsCallHandler
        bridge.saveImage("""{"image":"aGk="}""", "cb")
        // The call is cancelled and only logged under the Hybrid tag.
        assertEquals("JsCallHandler - saveImage cancelled.", ShadowLog.getLogsForTag("Hybrid").last().msg)
    }

    @Test
    fun whiteCheckRunsASecondAfterDomContentLoaded() {
        val (_, view) = openPage("https://h5.example.test/w.html")
        (shadowOf(view).getJavascriptInterface("whiteCheck") as WhiteCheckJsBridge).onDomContentLoaded()
        // The check result appears later, so the test polls for it. The record holds the event
        // name followed by the page URL.
        waitFor { view.runtimeInfo.whiteChecks.isNotEmpty() }
        assertEquals("DOM_CONTENT_LOADED https://h5.example.test/w.html", view.runtimeInfo.whiteChecks.single())
    }

    @Test
    fun smallHelpersWork() {
        FusionLog.log("net", "timeout")
        // FusionLog writes under the Fusion tag and prefixes the message with "[ Fusion ]" and the
        // module name.
        assertEquals("[ Fusion ] net : timeout", ShadowLog.getLogsForTag("Fusion").last().msg)
        // HybridModule.INSTANCE is one of the plugins held by FusionEngine.
        assertTrue(HybridModule.INSTANCE in FusionEngine.getInstance().plugins)
        val origin = WebResourceResponse("text/html", "utf-8", null)
        // Setting the status on the wrapper writes it through to the wrapped response.
        WebResponseWrapper(origin).setStatus(404, "Not Found")
        assertEquals(404, origin.statusCode)
        // With nothing wrapped, both wrappers report -1.
        assertEquals(-1, WebResponseWrapper(null).getStatusCode())
        assertEquals(-1, ClientCertRequestWrapper(null).port)
        val (_, view) = openPage("https://h5.example.test/c.html")
        val parent = view.parent as ViewGroup
        // Releasing the view detaches it from its parent, leaves one child behind, destroys it and
        // returns true. Null returns false.
        assertTrue(WebViewCleaner.releaseWebView(view))
        assertNull(view.parent)
        assertEquals(1, parent.childCount)
        assertTrue(shadowOf(view).wasDestroyCalled())
        assertFalse(WebViewCleaner.releaseWebView(null))
    }
}
