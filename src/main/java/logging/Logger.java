package logging;

import android.util.Log;

/** Static logging helpers over android.util.Log, as the files that import them call them. */
public final class Logger {
    private Logger() {
    }

    public static void logError(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}
