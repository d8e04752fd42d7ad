package com.didi.sdk.tools.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;

import com.didi.sdk.business.api.ForegroundStateMonitor;

/** App and Activity state checks. */
public final class AppUtils {
    private AppUtils() {
    }

    /** True while one of the app's Activities is started (counted by ForegroundStateMonitor from the app's start). */
    public static boolean isAppForeground(Context context) {
        return ForegroundStateMonitor.getInstance().isForeground();
    }

    /** True for an Activity that is neither finishing nor destroyed. */
    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Opens the settings screen of the action, or the app's own details screen when the action is null. */
    public static void startSettings(Context context, String action) {
        Intent intent = action == null
                ? new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.getPackageName(), null))
                : new Intent(action);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            android.util.Log.w("AppUtils", "no settings screen for " + intent, e);
        }
    }

    public static final class AppState {
        private AppState() {
        }

        public static boolean isAppInBackground(Context context) {
            return !isAppForeground(context);
        }

        public static boolean hasNetwork(Context context) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
    }
}
