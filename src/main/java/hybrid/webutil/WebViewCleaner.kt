/*
 * Tears down web views through two entry points that share one teardown. That teardown injects a
 * script pausing every audio and video element, clears focus, removes the view from its parent and
 * clears its children. Afterwards the FusionWebView path calls release() and the plain WebView
 * path calls destroy(), and each returns true when given a view and false for null.
 */
package hybrid.webutil

import android.view.ViewGroup
import android.webkit.WebView
import com.didi.onehybrid.container.FusionWebView

class WebViewCleaner {
    companion object {
        // Pauses all audio and video elements, then detaches the view from its parent
        private fun stopMediaAndDetach(webView: WebView) {
            val js = (
                    "javascript:(function(){"
                            + "Array.prototype.slice.call(document.getElementsByTagName('audio'))"
                            + ".concat(Array.prototype.slice.call(document.getElementsByTagName('video')))"
                            + ".forEach(function(av){"
                            + "try{av.pause();}catch(e){console.log(e.stack);}"
                            + "});"
                            + "})();")
            // Loaded as a javascript: URL, the script runs inside the current page instead of
            // navigating away.
            webView.loadUrl(js)
            webView.clearFocus()
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.removeAllViews()
        }

        @JvmStatic
        fun releaseFusionWebView(webView: FusionWebView?): Boolean = webView?.apply {
            stopMediaAndDetach(this)
            release()
        } != null

        @JvmStatic
        fun releaseWebView(webView: WebView?): Boolean = webView?.apply {
            stopMediaAndDetach(this)
            destroy()
        } != null
    }
}
