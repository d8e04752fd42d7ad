/*
 * Stand-in for the web container SDK's WebView2 (the container's page view) over
 * android.webkit.WebView: it keeps the container's extra data by key, the page's runtime info
 * (the URL last loaded), the script invoker, the progress-bar flag, and registers the
 * PreLoadRateEvent JS object that tells PreloadTask2 a page has shown.
 */
package webview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.didi.onehybrid.business.preload.PreloadTask2;
import com.didi.onehybrid.container.FusionWebView;
import com.didi.onehybrid.devmode.FusionRuntimeInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WebView2 extends FusionWebView {
    private final Map<String, Object> extraData = new ConcurrentHashMap<>();
    private final FusionRuntimeInfo runtimeInfo = new FusionRuntimeInfo();
    private final BridgeInvoker bridgeInvoker = new BridgeInvoker();
    private boolean needShowProgressBar = true;

    public WebView2(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PreLoadRateEvent(), "PreLoadRateEvent");
    }

    public Object getExtraData(String key) {
        return key == null ? null : extraData.get(key);
    }

    public void putExtraData(String key, Object value) {
        if (value == null) extraData.remove(key); else extraData.put(key, value);
    }

    /** The Activity the view lives in, or null when its context is not one. */
    public Activity getActivity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public View getView() {
        return this;
    }

    public FusionRuntimeInfo getRuntimeInfo() {
        return runtimeInfo;
    }

    public BridgeInvoker getBridgeInvoker() {
        return bridgeInvoker;
    }

    public void setNeedShowProgressBar(boolean show) {
        needShowProgressBar = show;
    }

    public boolean isNeedShowProgressBar() {
        return needShowProgressBar;
    }

    @Override
    public void loadUrl(String url) {
        if (url != null && !url.startsWith("javascript:")) runtimeInfo.runtimeInfo().setCurrentUrl(url);
        super.loadUrl(url);
    }

    /** Runs scripts in the page; a leading "javascript:" is dropped. */
    public final class BridgeInvoker {
        public void executeScript(String script) {
            if (script == null) return;
            evaluateJavascript(script.startsWith("javascript:") ? script.substring(11) : script, null);
        }
    }

    final class PreLoadRateEvent {
        @JavascriptInterface
        public void onLoad(String reason, String url) {
            PreloadTask2.markLoaded(url);
        }
    }
}
