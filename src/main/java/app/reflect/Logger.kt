package app.reflect

import android.util.Log

/**
 * Log output of the reflection and job helpers.
 */
object Logger {
    private const val TAG = "AppReflect"

    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    fun error(msg: String) {
        Log.e(TAG, msg)
    }
}
