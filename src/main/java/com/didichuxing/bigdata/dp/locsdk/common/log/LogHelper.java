/*
 * Writes the location SDK's messages to the Android log under one tag: info for text, warning or
 * error for a throwable.
 */
package com.didichuxing.bigdata.dp.locsdk.common.log;

import android.util.Log;

/** The location SDK's log. */
public final class LogHelper {
    private static final String TAG = "DLocation";

    private LogHelper() {
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(Throwable e) {
        Log.w(TAG, e);
    }

    public static void logError(Throwable e) {
        Log.e(TAG, "error", e);
    }
}
