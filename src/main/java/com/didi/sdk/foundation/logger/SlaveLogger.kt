/*
 * Maps each level name onto an android.util.Log priority and writes every entry through one
 * private method. Several names share a priority: alert and warn give WARN, critical and error
 * ERROR, emergency and fatal ASSERT, debug and trace DEBUG, verbose VERBOSE, and the rest INFO.
 * Only setConfig and flush are open; the level methods are final.
 */
package com.didi.sdk.foundation.logger

import android.util.Log
import com.didi.sdk.business.api.LogConfig

/**
 * Writes each entry, by level, to android.util.Log under its tag ([DEFAULT_LOG_TAG] when none is
 * given), with the throwable's stack trace.
 */
open class SlaveLogger {
    /** android.util.Log takes no setting and keeps no buffer: these two have nothing to do. */
    open fun setConfig(config: LogConfig) {
    }

    open fun flush() {
    }

    fun alert(tag: String?, msg: String?, e: Throwable?) = write(Log.WARN, tag, msg, e)

    fun audit(tag: String?, msg: String?, e: Throwable?) = write(Log.INFO, tag, msg, e)

    fun critical(tag: String?, msg: String?, e: Throwable?) = write(Log.ERROR, tag, msg, e)

    fun debug(tag: String?, msg: String?, e: Throwable?) = write(Log.DEBUG, tag, msg, e)

    fun dump(tag: String?, msg: String?, e: Throwable?) = write(Log.INFO, tag, msg, e)

    /**
     * Log.println at ASSERT only writes at that priority; it doesn't go through Log.wtf's
     * handling.
     */
    fun emergency(tag: String?, msg: String?, e: Throwable?) = write(Log.ASSERT, tag, msg, e)

    fun error(tag: String?, msg: String?, e: Throwable?) = write(Log.ERROR, tag, msg, e)

    fun event(tag: String?, msg: String?, e: Throwable?) = write(Log.INFO, tag, msg, e)

    fun fatal(tag: String?, msg: String?, e: Throwable?) = write(Log.ASSERT, tag, msg, e)

    fun info(tag: String?, msg: String?, e: Throwable?) = write(Log.INFO, tag, msg, e)

    fun note(tag: String?, msg: String?, e: Throwable?) = write(Log.INFO, tag, msg, e)

    fun notice(tag: String?, msg: String?, e: Throwable?) = write(Log.INFO, tag, msg, e)

    fun record(tag: String?, msg: String?, e: Throwable?) = write(Log.INFO, tag, msg, e)

    fun report(tag: String?, msg: String?, e: Throwable?) = write(Log.INFO, tag, msg, e)

    fun trace(tag: String?, msg: String?, e: Throwable?) = write(Log.DEBUG, tag, msg, e)

    fun track(tag: String?, msg: String?, e: Throwable?) = write(Log.INFO, tag, msg, e)

    fun verbose(tag: String?, msg: String?, e: Throwable?) = write(Log.VERBOSE, tag, msg, e)

    fun warn(tag: String?, msg: String?, e: Throwable?) = write(Log.WARN, tag, msg, e)

    private fun write(priority: Int, tag: String?, msg: String?, e: Throwable?) {
        // A null message becomes ""; for a throwable chain holding an UnknownHostException,
        // Log.getStackTraceString returns "", so such an entry ends with a bare newline.
        val text = if (e == null) msg.orEmpty() else msg.orEmpty() + "\n" + Log.getStackTraceString(e)
        // Log.println needs a non-null message, which the line above guarantees.
        Log.println(priority, tag ?: DEFAULT_LOG_TAG, text)
    }
}
