/*
 * Shared helpers that log errors and info through WebViewLog under the "WeakNet" tag, plus an
 * uptime clock for timing.
 */
package com.didiglobal.teemo

import android.os.SystemClock
import webview.WebViewLog

internal const val tag = "WeakNet"

internal fun reportError(content: String, throwable: Throwable? = null) {
    WebViewLog.logError(tag, content, throwable)
}

internal fun currentUptimeMillis(): Long {
    // Uptime stops during deep sleep, so intervals that span sleep read short.
    return SystemClock.uptimeMillis()
}

internal fun logMessage(content: String) {
    WebViewLog.logInfo(tag, content)
}
