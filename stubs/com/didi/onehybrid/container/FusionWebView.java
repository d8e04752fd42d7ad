/*
 * Stand-in for the web container SDK's FusionWebView: a plain android.webkit.WebView that the
 * container can release (stop loading, drop its children and destroy the native view).
 */
package com.didi.onehybrid.container;

import android.content.Context;
import android.webkit.WebView;

public class FusionWebView extends WebView {
    public FusionWebView(Context context) {
        super(context);
    }

    public void release() {
        stopLoading();
        removeAllViews();
        destroy();
    }
}
