/*
 * Each value is collected by chained Builder setters, and build() copies them into a LogConfig
 * whose fields are final, so later setter calls on the same Builder leave a config already built
 * unchanged. Unset fields stay null or false. LogService.start logs the url, the uid and the
 * debuggable flag, and it installs its crash handler only when a provider is set.
 */
package com.didi.sdk.business.api;

import android.content.Context;

/** The settings LogService.start() takes, made with its {@link Builder}. */
public final class LogConfig {
    /** Builds the text logged for an uncaught throwable. */
    public interface CrashMessageProvider {
        /**
         * This runs inside the default uncaught-exception handler, on the crashing thread, before
         * the previous handler is called. The text it returns is the message logged together with
         * the throwable.
         */
        String getCrashMessage(Throwable throwable);
    }

    private final Context context;
    private final boolean debuggable;
    private final String url;
    private final String phone;
    private final String uid;
    private final CrashMessageProvider crashMessageProvider;

    private LogConfig(Builder b) {
        context = b.context;
        debuggable = b.debuggable;
        url = b.url;
        phone = b.phone;
        uid = b.uid;
        crashMessageProvider = b.crashMessageProvider;
    }

    public Context getContext() {
        return context;
    }

    public boolean isDebuggable() {
        return debuggable;
    }

    public String getUrl() {
        return url;
    }

    public String getPhone() {
        return phone;
    }

    public String getUid() {
        return uid;
    }

    public CrashMessageProvider getCrashMessageProvider() {
        return crashMessageProvider;
    }

    /**
     * One Builder can build several configs, and each build() takes a snapshot of the values set
     * so far.
     */
    public static final class Builder {
        private Context context;
        private boolean debuggable;
        private String url;
        private String phone;
        private String uid;
        private CrashMessageProvider crashMessageProvider;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setDebuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder setCrashMessageProvider(CrashMessageProvider provider) {
            this.crashMessageProvider = provider;
            return this;
        }

        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}
