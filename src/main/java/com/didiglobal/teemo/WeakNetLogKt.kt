package com.didiglobal.teemo

import android.os.SystemClock
import webview.WebViewLog

internal const val tag = "WeakNet"

private fun reportError(content: String, throwable: Throwable? = null) {
    WebViewLog.logError(tag, content, throwable)
}

/**
 * Uptime does not count deep sleep and ignores wall-clock changes, so it suits measuring
 * intervals.
 */
private fun uptimeMillis(): Long {
    return SystemClock.uptimeMillis()
}

private fun logMessage(content: String) {
    WebViewLog.logInfo(tag, content)
}
