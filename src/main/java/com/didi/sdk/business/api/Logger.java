/*
 * Every method ends in one of android.util.Log's i, d, w or e calls. The tag passes through tag()
 * and the message through String.valueOf, so a null message logs as the text "null". The named
 * forms only pick a level and fill in a null tag or throwable.
 */
package com.didi.sdk.business.api;

import android.util.Log;

/**
 * The app's logger over android.util.Log, with the method forms its callers use. The one instance
 * is {@link LogService}'s; a missing or empty tag logs under {@link #DEFAULT_TAG}.
 */
public class Logger {
    public static final String DEFAULT_TAG = "driver";

    /**
     * The constructor is package-private, so only classes in this package, such as LogService,
     * make instances.
     */
    Logger() {
    }

    public static Logger getInstance() {
        return LogService.getInstance();
    }

    public void i(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public void d(String tag, String msg) {
        Log.d(tag(tag), String.valueOf(msg));
    }

    public void info(String tag, String msg) {
        i(tag, msg);
    }

    public void log(String tag, String msg) {
        i(tag, msg);
    }

    public void logInfo(String msg) {
        i(null, msg);
    }

    public void w(String tag, String msg) {
        Log.w(tag(tag), String.valueOf(msg));
    }

    public void warning(String msg) {
        w(null, msg);
    }

    public void logWarning(String tag, String msg, Throwable e) {
        Log.w(tag(tag), String.valueOf(msg), e);
    }

    public void e(String tag, String msg, Throwable e) {
        Log.e(tag(tag), String.valueOf(msg), e);
    }

    public void error(String tag, String msg) {
        e(tag, msg, null);
    }

    public void error(String tag, String msg, Throwable e) {
        e(tag, msg, e);
    }

    public void error(String msg, Throwable e) {
        e(null, msg, e);
    }

    /**
     * For example, tag("") and tag(null) both give "driver", while "Map" stays "Map".
     */
    private static String tag(String tag) {
        return tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
    }
}
