package com.didi.sdk.business.api;

/** Another name callers use for the app's name and version: AppInfo. */
public final class AppInfoManager {
    private AppInfoManager() {
    }

    public static AppInfo getInstance() {
        return AppInfo.getInstance();
    }
}
