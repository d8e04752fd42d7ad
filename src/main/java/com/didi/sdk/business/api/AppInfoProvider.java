package com.didi.sdk.business.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** The installed app's version code, debuggable flag, name and package, read from the package manager. */
public final class AppInfoProvider {
    private static final AppInfoProvider INSTANCE = new AppInfoProvider();

    private AppInfoProvider() {
    }

    public static AppInfoProvider get() {
        return INSTANCE;
    }

    private static Context context() {
        return BusinessApi.getInstance().getAppContext();
    }

    /** The manifest's versionCode, 0 when the package cannot be read. */
    public int getVersionCode() {
        try {
            return (int) context().getPackageManager().getPackageInfo(getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public boolean isDebuggable() {
        return (context().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public String getAppName() {
        return AppInfo.getInstance().getAppName();
    }

    public String getPackageName() {
        return context().getPackageName();
    }
}
