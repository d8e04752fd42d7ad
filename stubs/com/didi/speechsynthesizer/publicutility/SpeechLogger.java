/*
 * Stand-in for the TTS SDK's logger (com.didi.speechsynthesizer.publicutility.SpeechLogger):
 * writes to android.util.Log under the tag given, or "SpeechSynthesizer".
 */
package com.didi.speechsynthesizer.publicutility;

import android.util.Log;

public final class SpeechLogger {
    private static final String TAG = "SpeechSynthesizer";

    private SpeechLogger() {
    }

    public static void logD(String msg) {
        logD(TAG, msg);
    }

    public static void logD(String tag, String msg) {
        Log.d(tag == null ? TAG : tag, String.valueOf(msg));
    }
}
