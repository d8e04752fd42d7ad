/*
 * Builds ongoing or auto-cancelling notifications that use the app's label and icon. They go on a
 * channel id held in channelId, which createChannel sets. On Android O and later the channel
 * object is created here too. Call createChannel before createNotification so notifications use
 * the intended channel.
 */
package com.didi.sdk.foundation.tools;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.didi.sdk.business.api.BusinessApi;

/** Builds the app's notifications on one channel (created by createChannel). */
public final class NotificationUtil {
    /**
     * Holds "driver" until createChannel runs.
     */
    private static volatile String channelId = "driver";

    private NotificationUtil() {
    }

    /** Creates (once) the channel for the notification with this id and makes it the current one. */
    public static void createChannel(int id) {
        // Example: createChannel(7) makes the id "driver_7". The id changes on every Android
        // version, even where no channel object is created.
        channelId = "driver_" + id;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Context context = BusinessApi.getInstance().getAppContext();
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            // The channel is named with the app's label and has low importance.
            manager.createNotificationChannel(new NotificationChannel(channelId,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()),
                    NotificationManager.IMPORTANCE_LOW));
        }
    }

    public static Notification createNotification(String text, boolean autoCancel) {
        Context context = BusinessApi.getInstance().getAppContext();
        // Before Android O the builder takes no channel.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        // setOngoing is the opposite of autoCancel: a notification that does not auto-cancel is
        // ongoing.
        return builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(text)
                .setAutoCancel(autoCancel)
                .setOngoing(!autoCancel)
                .build();
    }

    public static Notification createNotification(int textRes, boolean autoCancel) {
        // The string resource is resolved with the application context.
        return createNotification(BusinessApi.getInstance().getAppContext().getString(textRes), autoCancel);
    }
}
