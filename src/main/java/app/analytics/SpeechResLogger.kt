package app.analytics

import android.util.Log

/** Log lines of the speech-resource module, written while enabled; errors always. */
object SpeechResLogger {
    private const val TAG = "SpeechRes"

    @Volatile
    private var enabled = false

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun log(msg: String) {
        if (enabled) Log.d(TAG, msg)
    }

    fun error(msg: String) {
        Log.e(TAG, msg)
    }
}
