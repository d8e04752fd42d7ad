package com.didi.sdk.business.api;

import android.content.Context;

/** Another name callers use for opening a link; hands on to UrlRouter. */
public final class WebNavigator {
    private static final WebNavigator INSTANCE = new WebNavigator();

    private WebNavigator() {
    }

    public static WebNavigator getInstance() {
        return INSTANCE;
    }

    public boolean openLink(Context context, String url) {
        return UrlRouter.getInstance().openUrl(context, url);
    }
}
