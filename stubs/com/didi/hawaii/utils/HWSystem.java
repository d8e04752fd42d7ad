/* Stand-in for the navigation SDK's system info: the device's Android release. */
package com.didi.hawaii.utils;

import android.os.Build;

public final class HWSystem {
    private HWSystem() {
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }
}
