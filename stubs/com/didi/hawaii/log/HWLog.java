/* Stand-in for the navigation SDK's log: writes to the Android log. */
package com.didi.hawaii.log;

import android.util.Log;

public final class HWLog {
    private HWLog() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
