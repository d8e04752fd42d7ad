/*
 * Stand-in for the web container SDK's white-screen check: records the check on the page's runtime
 * info and measures the page's visible content in the page; an empty body is logged as blank.
 */
package com.didi.onehybrid.util;

import android.util.Log;

import com.didi.onehybrid.devmode.FusionRuntimeInfo;

import webview.WebView2;

public class WhiteCheckUtil {
    private static final String JS =
            "(function(){var b=document.body;return b?b.children.length+b.innerText.trim().length:0;})()";

    public enum CheckScene { ON_PROGRESS_CHANGED, DOM_CONTENT_LOADED }

    public void check(WebView2 view, CheckScene scene, String url, FusionRuntimeInfo info) {
        info.recordWhiteCheck(scene.name(), url);
        view.post(() -> view.evaluateJavascript(JS, size -> {
            if ("0".equals(size)) Log.w("WhiteCheckUtil", "blank page " + url + " at " + scene);
        }));
    }

    @Override
    public String toString() {
        return "WhiteCheckUtil";
    }
}
