/*
 * Stand-in for the push SDK's log switch (com.didi.sdk.push): the SDK logs at or above the level
 * set (android.util.Log levels: 3 debug ... 8 none).
 */
package com.didi.sdk.push;

import android.util.Log;

public final class PushLog {
    private static final String TAG = "DiPush";
    private static volatile int level = Log.INFO;

    private PushLog() {
    }

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    public static void d(String msg) {
        if (level <= Log.DEBUG) Log.d(TAG, msg);
    }

    public static void e(String msg) {
        if (level <= Log.ERROR) Log.e(TAG, msg);
    }
}
