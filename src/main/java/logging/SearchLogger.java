package logging;

import android.util.Log;

/** Static logging helpers over android.util.Log, as the files that import them call them. */
public final class SearchLogger {
    private SearchLogger() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
