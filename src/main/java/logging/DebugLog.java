package logging;

import android.util.Log;

/** Static logging helpers over android.util.Log, as the files that import them call them. */
public final class DebugLog {
    private DebugLog() {
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
