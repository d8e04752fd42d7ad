package com.didi.sdk.foundation.hybrid.view;

import android.app.Activity;

import webview.WebView2;

/** A screen that holds a web page: its Activity and page view (null when it has none). */
public interface HybridContainer {
    Activity getActivity();

    WebView2 getWebView();
}
