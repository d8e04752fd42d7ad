/*
 * Stand-in for the web container SDK's error reporter: sends page console errors and HTTP errors
 * to the Omega tracking stand-in, with the page URL.
 */
package report;

import com.didi.onehybrid.api.wrapper.IConsoleMessage;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

import hybrid.common.HybridResponse;
import hybrid.common.WebResourceRequest;
import webview.WebView2;

public final class HybridReporter {
    private HybridReporter() {
    }

    /** Only ERROR messages are reported. */
    public static void reportConsole(WebView2 view, IConsoleMessage message) {
        if (!"ERROR".equals(message.messageLevel())) return;
        Map<String, Object> params = new HashMap<>();
        params.put("page", view.getUrl());
        params.put("message", message.message());
        params.put("source", message.sourceId() + ":" + message.lineNumber());
        Omega.trackEvent("tech_fusion_console_error", params);
    }

    public static void reportHttpError(WebView2 view, WebResourceRequest request, HybridResponse response) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", view.getUrl());
        params.put("url", request.getUrlString());
        params.put("status", response.getStatusCode());
        Omega.trackEvent("tech_fusion_http_error", params);
    }
}
