package com.didi.sdk.business.api;

import android.content.Context;

/** The application's context, as the business facade holds it. */
public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();

    private AppContext() {
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return BusinessApi.getInstance().getAppContext();
    }
}
