/*
 * Declares a configure hook, a flush hook and eighteen levels, each with three overloads: message,
 * message with throwable, and tag with message. The one-letter names d, e, i, v and w follow
 * android.util.Log's, and no overload takes a tag and a throwable together. The shown SlaveLogger
 * does not implement this interface; its methods take tag, message and throwable at once.
 */
package com.didi.sdk.foundation.logger

import com.didi.sdk.business.api.LogConfig

/**
 * A logger by level, each with or without a tag and a throwable; configured by [setConfig] and
 * written out by [flush].
 */
interface TagLogger {
    fun setConfig(config: LogConfig)

    fun flush()

    fun alert(msg: String?)

    /**
     * A call such as alert("x", null) matches both this overload and alert(tag, msg), so a null
     * second argument needs a typed value or a cast.
     */
    fun alert(msg: String?, e: Throwable?)

    fun alert(tag: String?, msg: String?)

    fun audit(msg: String?)

    fun audit(msg: String?, e: Throwable?)

    fun audit(tag: String?, msg: String?)

    fun critical(msg: String?)

    fun critical(msg: String?, e: Throwable?)

    fun critical(tag: String?, msg: String?)

    fun d(msg: String?)

    fun d(msg: String?, e: Throwable?)

    fun d(tag: String?, msg: String?)

    fun dump(msg: String?)

    fun dump(msg: String?, e: Throwable?)

    fun dump(tag: String?, msg: String?)

    fun e(msg: String?)

    /**
     * The parameter e shares its name with the method; inside an implementation's body, e means
     * the throwable.
     */
    fun e(msg: String?, e: Throwable?)

    fun e(tag: String?, msg: String?)

    fun emergency(msg: String?)

    fun emergency(msg: String?, e: Throwable?)

    fun emergency(tag: String?, msg: String?)

    fun event(msg: String?)

    fun event(msg: String?, e: Throwable?)

    fun event(tag: String?, msg: String?)

    fun fatal(msg: String?)

    fun fatal(msg: String?, e: Throwable?)

    fun fatal(tag: String?, msg: String?)

    fun i(msg: String?)

    fun i(msg: String?, e: Throwable?)

    fun i(tag: String?, msg: String?)

    fun note(msg: String?)

    fun note(msg: String?, e: Throwable?)

    fun note(tag: String?, msg: String?)

    fun notice(msg: String?)

    fun notice(msg: String?, e: Throwable?)

    fun notice(tag: String?, msg: String?)

    fun record(msg: String?)

    fun record(msg: String?, e: Throwable?)

    fun record(tag: String?, msg: String?)

    fun report(msg: String?)

    fun report(msg: String?, e: Throwable?)

    fun report(tag: String?, msg: String?)

    fun trace(msg: String?)

    fun trace(msg: String?, e: Throwable?)

    fun trace(tag: String?, msg: String?)

    fun track(msg: String?)

    fun track(msg: String?, e: Throwable?)

    fun track(tag: String?, msg: String?)

    fun v(msg: String?)

    fun v(msg: String?, e: Throwable?)

    fun v(tag: String?, msg: String?)

    fun w(msg: String?)

    fun w(msg: String?, e: Throwable?)

    fun w(tag: String?, msg: String?)
}
