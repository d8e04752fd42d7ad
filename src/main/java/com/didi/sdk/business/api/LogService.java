package com.didi.sdk.business.api;

import android.util.Log;

import com.didi.sdk.foundation.logger.DelegatingLogger;

/**
 * The app's log service: the one {@link Logger}, under each accessor its callers use. start() takes
 * the log settings; with a crash-message provider, an uncaught throwable is logged with the text the
 * provider builds for it before the previous handler gets it.
 */
public final class LogService extends Logger {
    public static final LogService instance = new LogService();
    public static final LogService logger = instance;

    private volatile LogConfig config;
    private boolean crashHandlerSet;

    private LogService() {
    }

    public static LogService getInstance() {
        return instance;
    }

    public static LogService instance() {
        return instance;
    }

    public static LogService l() {
        return instance;
    }

    public static LogService logger() {
        return instance;
    }

    public static LogService getLogger() {
        return instance;
    }

    /** The settings start() was given; null before it. */
    public LogConfig getConfig() {
        return config;
    }

    public synchronized void start(LogConfig config) {
        this.config = config;
        DelegatingLogger.getDefault().init(config);
        info("LogService", "start: url=" + config.getUrl() + ", uid=" + config.getUid()
                + ", debuggable=" + config.isDebuggable());
        if (crashHandlerSet || config.getCrashMessageProvider() == null) {
            return;
        }
        crashHandlerSet = true;
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            LogConfig.CrashMessageProvider provider = this.config.getCrashMessageProvider();
            Log.e("crash", provider != null ? provider.getCrashMessage(e) : "uncaught", e);
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        });
    }
}
