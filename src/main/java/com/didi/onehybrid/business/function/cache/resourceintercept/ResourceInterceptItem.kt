/*
 * Intercepts WebView resource requests as a chain handler, and after a page becomes visible it
 * injects a script that reports when the page looks rendered. For each GET request,
 * shouldInterceptRequest builds an interceptor list from settingSupervisor. It appends disk-cache
 * and preload interceptors when the URL and the normalized value pass their checks, then runs the
 * list through RealResourceChain. The response's cacheState feeds either PreloadTask2 statistics
 * or its per-page queue, keyed by the current page URL from fusionRuntimeInfo, and is recorded as
 * the request's source. Any failure or null result falls back to the superclass handler.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import com.didi.onehybrid.business.preload.H5ResItem
import com.didi.onehybrid.business.preload.PreloadTask2
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import hybrid.common.HybridResponse
import hybrid.common.WebResourceRequest
import gc.UrlNormalizer
import fusion.log.FusionLog
import onehybrid.chain.WebChainHandler
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import resource.ResourceRequest
import org.json.JSONObject
import sb.SettingSupervisor
import webview.WebView2

/**
 *
 * description: 资源拦截handler
 *
 */
class ResourceInterceptItem(private val settingSupervisor: SettingSupervisor,private val fusionRuntimeInfo: FusionRuntimeInfo) :
    WebChainHandler() {

    private val logTag = "ResourceInterceptItem"

    /**
     * Lock-free get-or-create: if two threads race, putIfAbsent keeps the first stored value and
     * both callers return it, so the losing factory result is discarded; a null lookup means
     * absent because ConcurrentHashMap stores no null values.
     */
    fun <K, V> ConcurrentHashMap<K, V>.getOrPut(key: K, factory: () -> V): V {
        val existing = this[key]
        if (existing != null) return existing
        val created = factory()
        val prev = putIfAbsent(key, created)
        return prev ?: created
    }

    override fun onPageCommitVisible(view: WebView2?, url: String?) {
        super.onPageCommitVisible(view, url)
        if (url.isNullOrEmpty()) return
        view ?: return

        // Injection is skipped when preloading is disabled or when PreloadTask2 already marks this
        // URL as loading or loaded.
        if (!PreloadTask2.isEnabled()) return

        if (PreloadTask2.isLoading(url) || PreloadTask2.isLoaded(url)) {
            return
        }

        FusionLog.log("[PreLoadBackground]", "onPageFinished for $url")
        // Window flags make repeated injection and repeated notification no-ops, so
        // PreLoadRateEvent.onLoad fires once: either 80 ms after a DOM mutation makes the page
        // look visible, or when the 3000 ms timeout ends; either path then disconnects the
        // observer and clears the timer, and JSONObject.quote turns the URL into a JavaScript
        // string literal.
        view.evaluateJavascript(
            """(function(url) {
 try {
   if (window.__android_final_visible_injected_debug__) {
     return;
   }
   window.__android_final_visible_injected_debug__ = true;
   function safeNotify(reason) {
     try {
       if (window.__android_final_visible_notified_debug__) return;
       window.__android_final_visible_notified_debug__ = true;
       try { if (window.PreLoadRateEvent && PreLoadRateEvent.onLoad) PreLoadRateEvent.onLoad(reason || 'none', url || ''); } catch(e) {  }
     } catch(e) {
     } finally {
       try { if (mo) mo.disconnect(); } catch(e){}
       try { clearTimeout(timeoutId); } catch(e){}
     }
   }
   function looksLikeVisible() {
     try {
       if (document.body && document.body.children.length > 0) return true;
       if (document.documentElement && (document.documentElement.textContent || '').trim().length > 20) return true;
       if (document.body && document.body.getBoundingClientRect) {
         var r = document.body.getBoundingClientRect();
         if ((r.width && r.width>2) || (r.height && r.height>2)) return true;
       }
     } catch(e){}
     return false;
   }
   var mo;
   try {
     mo = new MutationObserver(function(mutations) {
       try {
         if (looksLikeVisible()) {
           setTimeout(function() { safeNotify('mutation'); }, 80);
         }
       } catch(e){  }
     });
     mo.observe(document.documentElement || document, { childList: true, subtree: true });
   } catch(e) {  }
   // ultimate timeout fallback
   var timeoutId = setTimeout(function() {
     safeNotify('timeout');
   }, 3000);
 } catch(err) {  }
})(${JSONObject.quote(url)});""".trimIndent(), null
        )
    }


    /**
     * The decision is delegated entirely to settingSupervisor; this method only adds the log line.
     */
    private fun isCacheableMime(mime: String?): Boolean {
        FusionLog.log(logTag, "request url mimeType is $mime")
        return settingSupervisor.isMimeAllowed(mime)
    }

    override fun shouldInterceptRequest(view: WebView2?, req: WebResourceRequest?): HybridResponse? {
        val start = System.currentTimeMillis()
        val url = req?.url?.toString()
        val method = req?.method ?: ""

        FusionLog.log(logTag, "shouldInterceptRequest enter ... , method is $method ,url is $url")

        try {
            // The value checked as the mime comes from UrlNormalizer; a null url or a null
            // normalizer result becomes an empty string.
            val mime = url?.let { u -> UrlNormalizer.normalize(u) ?: "" } ?: ""
            // Only GET requests are intercepted; any other method, including a missing one, goes
            // straight to the superclass.
            if (!method.equals("GET", ignoreCase = true)) {
                FusionLog.log(logTag, "can not intercept request ,because this request is not GET ... ")
                return super.shouldInterceptRequest(view, req)
            }
            // 1) 组装拦截器列表
            val chain = settingSupervisor.interceptors().toMutableList()
            if (settingSupervisor.hasExtraInterceptor()) {
                val extra = settingSupervisor.extraInterceptor()
                if (extra != null) chain.add(extra)
            }
            // 2)  canUseCached
            if (settingSupervisor.isUrlCacheable(view, url) && isCacheableMime(mime)) {
                // These are added after the configured and extra interceptors, with disk cache
                // placed before preload.
                chain.add(DiskCacheInterceptor())
                chain.add(PreloadInterceptor())
            }

            // 3) 交给责任链处理
            val resp: HybridResponse? = if (req != null) {
                val request = ResourceRequest(req)
                // The chain starts at index 0, the first entry of the assembled list.
                val realChain = RealResourceChain(chain, 0, request)
                val cached = realChain.proceed(request)

                // Statistics have their own try block, so a failure here only logs and never drops
                // the response.
                try {
                    if (PreloadTask2.isEnabled() && !url.isNullOrEmpty() && cached != null) {
                        val currentUrl = PreloadTask2.keyOf(fusionRuntimeInfo.runtimeInfo().currentUrl())
                        // While the current page is loading under PreloadTask2, responses in state
                        // 3 or 2 are recorded with their body size; otherwise state-2 responses
                        // are queued under the current page key, so a 1024-byte body gives
                        // H5ResItem(url, 1024), and a null body counts as 0.
                        if (PreloadTask2.isLoading(currentUrl) ) {
                            if (cached.cacheState() == 3 || cached.cacheState() == 2) {
                                PreloadTask2.recordStat(currentUrl, url, cached.body()?.size ?: 0, cached.cacheState())
                            }
                        } else {
                            if (cached.cacheState() == 2) {
                                PreloadTask2.queueMap().getOrPut(currentUrl) { ConcurrentLinkedQueue() }?.add(H5ResItem(url, cached.body()?.size ?: 0))
                            }
                        }
                    }

                } catch (e: Exception) {
                    FusionLog.log("[PreLoadBackground]", "add stat err: ${e.message}")
                }
                // A null chain result is recorded as state 4.
                fusionRuntimeInfo.recordSource(url, if (cached != null) cached.cacheState() else 4)
                cached
            } else {
                null
            }
            // Elapsed time is recorded on both the success path and the error path.
            val dt = System.currentTimeMillis() - start
            req?.stats()?.recordDuration(dt)

            // A null response from the chain, and a null req, both hand control to the superclass.
            return resp ?: super.shouldInterceptRequest(view, req)
        } catch (e: Throwable) {
            FusionLog.log(logTag, "intercept request error:**************************${e.message} ")
            e.printStackTrace()
            val dt = System.currentTimeMillis() - start
            req?.stats()?.recordDuration(dt)
            return super.shouldInterceptRequest(view, req)
        }
    }

}
