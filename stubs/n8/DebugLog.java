/* Stand-in for the voice-assistant SDK's log helper (n8.DebugLog): android.util.Log. */
package n8;

import android.util.Log;

public final class DebugLog {
    private DebugLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
