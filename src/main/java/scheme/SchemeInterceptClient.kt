/*
 * Intercepts WebView URL loads on pages that the engine's scheme router flags, and hands them to
 * external apps. shouldOverrideUrlLoading checks the current page with the router, then asks
 * schemeToIntent to launch either an .apk URL or a URL whose prefix matches a scheme list read
 * from config at construction. If schemeToIntent returns false, the parent handler decides. A
 * matched scheme that fails to launch shows a not-installed toast.
 */
package scheme

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.didi.onehybrid.FusionEngine
import gc.StringUtils
import onehybrid.chain.WebChainHandler
import fusion.log.FusionLog
import mc.ConfigCenter
import webview.WebView2

class SchemeInterceptClient : WebChainHandler() {

    val TAG = "SchemeItem"

    private var mSchemeIntent : Array<String>

    init {
        // Comma-separated prefixes; an empty config value yields one empty entry, which the loop
        // skips as blank.
        mSchemeIntent = ConfigCenter.getString("passenger_fusion_scheme_intent", "scheme", "").split(",".toRegex()).toTypedArray()
    }

    /**
     * 判断是否拦截
     */
    private fun schemeToIntent(context: Context?, url: String?) : Boolean {

        if (!StringUtils.isEmpty(url)) {
            if (url != null) {
                // Takes the text after the last dot, e.g. a/b.apk gives apk; with no dot the whole
                // URL is compared.
                val startIdx = url.lastIndexOf(".") + 1
                val extension: String = url.substring(startIdx)
                if ("apk" == extension) {
                    val intent: Intent?
                    try {
                        intent = Intent(Intent.ACTION_VIEW)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.data = Uri.parse(url)
                        context?.startActivity(intent)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    // Returns true even when startActivity threw, so the WebView never loads the
                    // .apk URL itself.
                    return true
                }
            }
        } else {
            return false
        }

        // Set only when a matching scheme failed to launch, which separates no match (false) from
        // a match with no app to open it (toast).
        var schemeNotFound = false

        try {

            for (s in mSchemeIntent) {
                FusionLog.log(TAG, "scheme *********** :$s")
                if (s.isNullOrBlank()) {
                    continue
                }
                // Case-sensitive prefix test; the first matching entry is the only one tried.
                if (true != url?.startsWith(s, false)) {
                    continue
                }

                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // Starting an activity from a non-Activity context needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    FusionLog.log(TAG, "scheme $s hit go to app")
                    context?.startActivity(intent)
                    return true
                } catch (e: Exception) {
                    // Any launch failure stops the search instead of trying later entries.
                    schemeNotFound = true
                    break
                }
            }

        } catch (ex: Throwable) {
            ex.printStackTrace()
            return false
        }

        if (!schemeNotFound) {
            return false
        }

        // With no context no toast can be shown, but the URL still counts as handled.
        if (context == null) {
            return true
        }

        // 跳转失败时提示目标应用未安装
        try {
            Toast.makeText(
                context,
                "应用未安装",
                Toast.LENGTH_LONG
            ).show()
            return true
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Reached only if showing the toast threw, leaving the URL to the parent handler.
        return false
    }

    override fun shouldOverrideUrlLoading(view: WebView2?, url: String?): Boolean {
        FusionLog.log(TAG, "shouldOverrideUrlLoading(url) enter ... , url is : $url")
        val pageUrl = view?.url
        // Interception is considered only when the current page URL is known and the router
        // accepts it.
        val isNeedIntercept =
            if (view != null && pageUrl != null) FusionEngine.getInstance().schemeRouter.shouldIntercept(pageUrl) else false
        return if (isNeedIntercept && schemeToIntent(view?.activity, url)) {
            FusionLog.log(TAG, "shouldOverrideUrlLoading schemeToIntent ...")
            true
        } else super.shouldOverrideUrlLoading(view, url)
    }
}
