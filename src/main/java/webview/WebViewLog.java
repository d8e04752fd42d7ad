package webview;

import android.util.Log;

/** Log lines of the web and weak-network parts. */
public final class WebViewLog {
    private WebViewLog() {
    }

    public static void logError(String tag, String content, Throwable throwable) {
        Log.e(tag, String.valueOf(content), throwable);
    }

    public static void logInfo(String tag, String content) {
        Log.i(tag, String.valueOf(content));
    }
}
