package com.peltelin.driver.util;

import android.app.NotificationManager;
import android.content.Context;

import com.didi.sdk.business.api.PermissionSwitches;

/** Notification state for the notification prompts. */
public final class NotificationPermissionHelper {
    private NotificationPermissionHelper() {
    }

    public static boolean isNotificationEnabled(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager != null && manager.areNotificationsEnabled();
    }

    /** The prompts to turn notifications on are governed by the permission switch: off suppresses them. */
    public static boolean isDialogSuppressed() {
        return !PermissionSwitches.instance().isEnabled();
    }
}
