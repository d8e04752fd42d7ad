package com.didi.sdk.business.api;

import android.content.Context;

/** Another name callers use for opening a page; hands on to UrlRouter. */
public final class WebLauncher {
    private static final WebLauncher INSTANCE = new WebLauncher();

    private WebLauncher() {
    }

    public static WebLauncher getInstance() {
        return INSTANCE;
    }

    public boolean openUrl(Context context, String url) {
        return UrlRouter.getInstance().openUrl(context, url);
    }
}
