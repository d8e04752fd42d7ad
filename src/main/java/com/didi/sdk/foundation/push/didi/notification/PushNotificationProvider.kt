package com.didi.sdk.foundation.push.didi.notification

import android.app.Notification

/** Gives the push service's foreground notification for each connection state (SPI). */
interface PushNotificationProvider {
    fun getConnectingNotification(): Notification?
    fun getOfflineNotification(): Notification?
    fun getConnectedNotification(): Notification?
}
