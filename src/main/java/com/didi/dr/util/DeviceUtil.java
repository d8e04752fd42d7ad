/*
 * Reads the app's own version from the package manager and returns it as a two-string array.
 */
package com.didi.dr.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class DeviceUtil {
    private DeviceUtil() {
    }

    /** The app's [versionName, versionCode] from its package info. */
    public static String[] getVersionInfo(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // getLongVersionCode needs API 28. The code is turned into text so both values fit one
        // array, for example ["1.2", "42"].
        return new String[]{info.versionName, String.valueOf(info.getLongVersionCode())};
    }
}
