package com.didi.sdk.foundation.tools;

import com.didi.sdk.business.api.BusinessApi;
import com.peltelin.driver.util.NotificationPermissionHelper;

/** Whether the app may post notifications, for callers without a context at hand. */
public final class NotificationTools {
    private NotificationTools() {
    }

    public static boolean isNotificationEnabled() {
        return NotificationPermissionHelper.isNotificationEnabled(BusinessApi.getInstance().getAppContext());
    }
}
