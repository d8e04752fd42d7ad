/*
 * Maps every logging call that the TagLogger interface declares onto SlaveLogger's three-argument
 * method of the same level. The three arguments are a tag, a message and a throwable. Each
 * override makes one super call and keeps no state of its own, so call order does not matter. What
 * a caller gets depends only on which overload the compiler picks. A message-only call gets the
 * "default" tag and a null throwable. A call with a message and a throwable gets "default" and the
 * throwable. A tag-and-message call passes the tag through with a null throwable.
 */
package com.didi.sdk.foundation.logger

import androidx.annotation.RestrictTo

/**
 * Forwards every call to [SlaveLogger]; calls without a tag are logged under the "default" tag.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class DefaultTagLogger : SlaveLogger(), TagLogger {
    /**
     * The tag is passed on as given, even when it is null. The "default" tag only replaces a
     * missing tag argument; it never replaces a null value.
     */
    override fun notice(tag: String?, msg: String?) {
        super.notice(tag, msg, null)
    }

    override fun fatal(msg: String?) {
        super.fatal("default", msg, null)
    }

    override fun notice(msg: String?) {
        super.notice("default", msg, null)
    }

    override fun dump(tag: String?, msg: String?) {
        super.dump(tag, msg, null)
    }

    /**
     * The (msg, e) and (tag, msg) overloads differ only in the second parameter's type. A call
     * like i("x", null) fits both, so Kotlin rejects it as ambiguous, and callers must pass a
     * typed value to choose one.
     */
    override fun i(msg: String?, e: Throwable?) {
        super.info("default", msg, e)
    }

    /**
     * The short names map to other level names: d goes to debug, e to error, i to info, v to
     * verbose and w to warn. Every other method forwards to the method with its own name.
     */
    override fun d(msg: String?) {
        super.debug("default", msg, null)
    }

    override fun e(msg: String?) {
        super.error("default", msg, null)
    }

    override fun critical(msg: String?) {
        super.critical("default", msg, null)
    }

    override fun trace(msg: String?, e: Throwable?) {
        super.trace("default", msg, e)
    }

    override fun i(tag: String?, msg: String?) {
        super.info(tag, msg, null)
    }

    override fun fatal(tag: String?, msg: String?) {
        super.fatal(tag, msg, null)
    }

    override fun fatal(msg: String?, e: Throwable?) {
        super.fatal("default", msg, e)
    }

    override fun audit(msg: String?, e: Throwable?) {
        super.audit("default", msg, e)
    }

    override fun event(msg: String?) {
        super.event("default", msg, null)
    }

    override fun event(msg: String?, e: Throwable?) {
        super.event("default", msg, e)
    }

    override fun track(msg: String?) {
        super.track("default", msg, null)
    }

    override fun alert(msg: String?, e: Throwable?) {
        super.alert("default", msg, e)
    }

    override fun critical(msg: String?, e: Throwable?) {
        super.critical("default", msg, e)
    }

    override fun event(tag: String?, msg: String?) {
        super.event(tag, msg, null)
    }

    override fun trace(tag: String?, msg: String?) {
        super.trace(tag, msg, null)
    }

    override fun report(msg: String?, e: Throwable?) {
        super.report("default", msg, e)
    }

    override fun report(tag: String?, msg: String?) {
        super.report(tag, msg, null)
    }

    /**
     * For example, track("sync done", err) becomes super.track("default", "sync done", err).
     */
    override fun track(msg: String?, e: Throwable?) {
        super.track("default", msg, e)
    }

    override fun audit(msg: String?) {
        super.audit("default", msg, null)
    }

    override fun v(msg: String?) {
        super.verbose("default", msg, null)
    }

    override fun report(msg: String?) {
        super.report("default", msg, null)
    }

    override fun v(msg: String?, e: Throwable?) {
        super.verbose("default", msg, e)
    }

    override fun record(tag: String?, msg: String?) {
        super.record(tag, msg, null)
    }

    override fun i(msg: String?) {
        super.info("default", msg, null)
    }

    override fun critical(tag: String?, msg: String?) {
        super.critical(tag, msg, null)
    }

    override fun note(msg: String?) {
        super.note("default", msg, null)
    }

    override fun dump(msg: String?, e: Throwable?) {
        super.dump("default", msg, e)
    }

    override fun d(msg: String?, e: Throwable?) {
        super.debug("default", msg, e)
    }

    override fun record(msg: String?, e: Throwable?) {
        super.record("default", msg, e)
    }

    /**
     * Inside this method, the name e means the Throwable parameter, not the method itself, so the
     * exception is what gets forwarded.
     */
    override fun e(msg: String?, e: Throwable?) {
        super.error("default", msg, e)
    }

    override fun track(tag: String?, msg: String?) {
        super.track(tag, msg, null)
    }

    override fun alert(msg: String?) {
        super.alert("default", msg, null)
    }

    override fun w(msg: String?, e: Throwable?) {
        super.warn("default", msg, e)
    }

    /**
     * No override here takes both a tag and a throwable, so every tagged call forwards null as the
     * third argument.
     */
    override fun emergency(tag: String?, msg: String?) {
        super.emergency(tag, msg, null)
    }

    override fun alert(tag: String?, msg: String?) {
        super.alert(tag, msg, null)
    }

    override fun record(msg: String?) {
        super.record("default", msg, null)
    }

    override fun trace(msg: String?) {
        super.trace("default", msg, null)
    }

    override fun audit(tag: String?, msg: String?) {
        super.audit(tag, msg, null)
    }

    override fun emergency(msg: String?) {
        super.emergency("default", msg, null)
    }

    override fun dump(msg: String?) {
        super.dump("default", msg, null)
    }

    override fun note(msg: String?, e: Throwable?) {
        super.note("default", msg, e)
    }

    override fun note(tag: String?, msg: String?) {
        super.note(tag, msg, null)
    }

    override fun w(msg: String?) {
        super.warn("default", msg, null)
    }

    override fun v(tag: String?, msg: String?) {
        super.verbose(tag, msg, null)
    }

    override fun w(tag: String?, msg: String?) {
        super.warn(tag, msg, null)
    }

    override fun notice(msg: String?, e: Throwable?) {
        super.notice("default", msg, e)
    }

    override fun d(tag: String?, msg: String?) {
        super.debug(tag, msg, null)
    }

    override fun e(tag: String?, msg: String?) {
        super.error(tag, msg, null)
    }

    /**
     * Like the other (msg, e) overloads, this one fixes the tag to "default" and passes the
     * throwable unchanged, even when it is null.
     */
    override fun emergency(msg: String?, e: Throwable?) {
        super.emergency("default", msg, e)
    }
}
