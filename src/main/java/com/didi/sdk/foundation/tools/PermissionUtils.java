/*
 * Tells whether the app holds the CALL_PHONE runtime permission, checked against the application
 * context from BusinessApi.
 */
package com.didi.sdk.foundation.tools;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.didi.sdk.business.api.BusinessApi;

/** Checks of the app's runtime permissions. */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean hasCallPermission() {
        // Only PERMISSION_GRANTED gives true; a denied permission gives false.
        return ContextCompat.checkSelfPermission(BusinessApi.getInstance().getAppContext(),
                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }
}
