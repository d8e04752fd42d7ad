package com.sdk.address.util;

import android.util.Log;

/** Debug logging of the address module. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
