package com.didi.sdk.tools.utils;

import android.os.SystemClock;

/** Tells a repeated tap (within 500 ms of the last counted one) from a new one. */
public final class ClickUtils {
    private static final long INTERVAL_MS = 500;
    private static long lastClick = -INTERVAL_MS;

    private ClickUtils() {
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        if (now - lastClick < INTERVAL_MS) return true;
        lastClick = now;
        return false;
    }
}
