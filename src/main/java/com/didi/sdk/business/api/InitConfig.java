package com.didi.sdk.business.api;

import android.app.Application;

/** What a service is started with: the Application and whether it runs in common mode. */
public final class InitConfig {
    private final Application application;
    private final boolean common;

    public InitConfig(Application application, boolean common) {
        this.application = application;
        this.common = common;
    }

    public Application getApplication() {
        return application;
    }

    public boolean isCommon() {
        return common;
    }
}
