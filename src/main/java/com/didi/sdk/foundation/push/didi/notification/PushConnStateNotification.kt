/*
 * Keeps the push connection service in the foreground with a notification that matches the link
 * state, and broadcasts an online or offline action after each update. onStateChanged maps a
 * TPushManager state to one of three show methods. Each of these first checks
 * DiPushCenter.isConnected() and switches to the connected or connecting path when the live link
 * disagrees with the request. Notifications come from a provider resolved through ServiceManager,
 * or the default provider, and are posted by startForegroundWithNotification under one shared id,
 * so every call replaces the previous state notification.
 */
package com.didi.sdk.foundation.push.didi.notification

import android.app.Notification
import android.app.Service
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.content.ContextCompat
import com.didi.sdk.business.api.ApolloConfig
import com.didi.sdk.business.api.ErrorLogger
import com.didi.sdk.business.api.LogService
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.foundation.tools.NotificationUtil
import com.didi.sdk.tpush.contrl.TPushManager
import spi.ServiceManager

class PushConnStateNotification {

    companion object {
        const val TAG = "PushNotification -> "

        @JvmStatic
        val notificationId: Int = PushConnStateNotification::class.java.hashCode()

        @JvmStatic
        fun createChannel() {
            NotificationUtil.createChannel(notificationId)
        }
    }

    /**
     * Resolved on first use and then kept for this instance. A null impl from ServiceManager
     * selects DefaultPushNotificationProvider.
     */
    private val _provider: PushNotificationProvider by lazy {
        ServiceManager
            .get(PushNotificationProvider::class.java).impl
            ?: DefaultPushNotificationProvider()
    }

    fun showConnectingNotification(service: Service) {
        // The link is already up, so the connected notification and the online broadcast are shown
        // instead.
        if (DiPushCenter.isConnected()) {
            showConnectedNotification(service)
            return
        }
        // A null notification skips startForeground, but the offline broadcast below is still
        // sent.
        _provider.getConnectingNotification()?.let {
            try {
                startForegroundWithNotification(service, it, "showConnectingNotification")
            } catch (e: Exception) {
                ErrorLogger.instance.error("PushConnStateNotification", e)
                SpiDepsApi.warn(
                    TAG,
                    "Failed to showConnectingNotification." + e.localizedMessage
                )
            }
        }
        sendOfflineBroadcast()
    }

    fun showConnectedNotification(service: Service) {
        // The link is not up, so this defers to the connecting path, which sends the offline
        // broadcast.
        if (!DiPushCenter.isConnected()) {
            showConnectingNotification(service)
            return
        }
        _provider.getConnectedNotification()?.let {
            try {
                startForegroundWithNotification(service, it, "showConnectedNotification")
            } catch (e: Exception) {
                ErrorLogger.instance.error("PushConnStateNotification", e)
                SpiDepsApi.warn(
                    TAG,
                    "Failed to showConnectedNotification." + e.localizedMessage
                )
            }
        }
        sendOnlineBroadcast()
    }

    fun sendOfflineBroadcast() {
        BroadcastUtil.sendBroadcast("action_link_state_offline");
    }

    fun sendOnlineBroadcast() {
        BroadcastUtil.sendBroadcast("action_link_state_online");
    }

    fun showOfflineNotification(service: Service) {
        // An offline request while connected shows the connected state instead.
        if (DiPushCenter.isConnected()) {
            showConnectedNotification(service)
            return
        }
        _provider.getOfflineNotification()?.let {
            try {
                // The source label used in logs is "showDisconnectedNotification", not the
                // method's own name.
                startForegroundWithNotification(service, it, "showDisconnectedNotification")
            } catch (e: Exception) {
                ErrorLogger.instance.error("PushConnStateNotification", e)
                SpiDepsApi.warn(
                    TAG,
                    "Failed to showDisconnectedNotification." + e.localizedMessage
                )
            }
        }
        sendOfflineBroadcast()
    }

    fun startForegroundWithNotification(
        service: Service,
        notification: Notification,
        source: String,
    ) {
        SpiDepsApi.info(
            TAG,
            "$source: startForeground"
        )
        try {
            // From Android 14 on, the foreground type starts as data sync, and location,
            // microphone or camera are added for each such permission currently granted. For
            // example, with fine location and camera granted, the type is DATA_SYNC | LOCATION |
            // CAMERA.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                var type = ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                if (ContextCompat.checkSelfPermission(
                        service.application,
                        "android.permission.ACCESS_FINE_LOCATION"
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    type =
                        type or ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                }
                if (ContextCompat.checkSelfPermission(
                        service.application,
                        "android.permission.RECORD_AUDIO"
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    type = type or ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
                }
                if (ContextCompat.checkSelfPermission(
                        service.application,
                        "android.permission.CAMERA"
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    type = type or ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA
                }
                service.startForeground(notificationId, notification, type)
            } else {
                // Older releases use the overload without a service type.
                service.startForeground(notificationId, notification)
            }
        } catch (e: Exception) {
            LogService.instance.w(
                TAG,
                "$source: startForeground exception = $e"
            )
        }
    }

    // Reads the feature toggle, off by default
    fun isProcessPerfEnabled() = ApolloConfig.instance.getToggle("hhdriver_push_notification_process_perf", false).allow()

    fun onStateChanged(state: Int, pushConnService: Service) {
        // Any other value is treated as connecting.
        when (state) {
            // Each branch passes through that method's own isConnected check. For example,
            // STATE_OFFLINE while DiPushCenter reports connected ends with the connected
            // notification and the online broadcast.
            TPushManager.STATE_CONNECTED -> {
                showConnectedNotification(pushConnService)
            }
            TPushManager.STATE_CONNECTING -> {
                showConnectingNotification(pushConnService)
            }
            TPushManager.STATE_OFFLINE -> {
                showOfflineNotification(pushConnService)
            }
            else -> {
                showConnectingNotification(pushConnService)
            }
        }
    }

}
