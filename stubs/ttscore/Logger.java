/*
 * Stand-in for the TTS core library's logger (ttscore.Logger; the same one the obfuscated eq.Logger
 * names): writes to android.util.Log under "TtsCore".
 */
package ttscore;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void log(String msg) {
        Log.d("TtsCore", String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e("TtsCore", String.valueOf(msg));
    }
}
