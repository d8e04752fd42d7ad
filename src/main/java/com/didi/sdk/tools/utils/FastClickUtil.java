package com.didi.sdk.tools.utils;

import android.os.SystemClock;

/** Drops repeated taps: a tap within 500 ms of the last accepted one is "fast". */
public final class FastClickUtil {
    private static final long WINDOW_MS = 500;
    private static long lastClick = -WINDOW_MS;

    private FastClickUtil() {
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < WINDOW_MS) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
