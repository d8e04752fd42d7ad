/*
 * Reads the screen width and height from the display metrics of the app's resources, and the
 * status bar height from the platform's dimen resource.
 */
package com.didi.sdk.tools.utils;

import android.content.res.Resources;

import static com.didi.sdk.tools.utils.ktx.AppContextHolderKt.getAppResource;

/**
 * Screen measures in pixels, read from the app's resources.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenHeight() {
        return getAppResource().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return getAppResource().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight() {
        Resources res = getAppResource();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier gives 0 when the resource is absent, and then the height is 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
