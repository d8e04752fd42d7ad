/*
 * Reads the app's metadata through the context held by BusinessApi, so BusinessApi.start(app) must
 * run first. Nothing is cached, and the package manager is queried again on each call.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.pm.PackageManager;

import com.peltelin.driver.R;

/** The app's name, version and platform type. */
public final class AppInfo {
    private static final AppInfo INSTANCE = new AppInfo();

    private AppInfo() {
    }

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    private static Context context() {
        return BusinessApi.getInstance().getAppContext();
    }

    public String getAppName() {
        // loadLabel gives the manifest label, or the package name when no label is set.
        return context().getApplicationInfo().loadLabel(context().getPackageManager()).toString();
    }

    /** The versionName of the manifest, "" when it has none. */
    public String getVersionName() {
        try {
            // Flags 0 asks for no extra package data, because only versionName is used.
            String name = context().getPackageManager().getPackageInfo(context().getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getPlatformType() {
        return context().getString(R.string.app_platform_type);
    }
}
