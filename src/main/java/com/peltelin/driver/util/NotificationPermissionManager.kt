/*
 * Asks for notification permission on Android 13 and later, only when the global permission switch
 * is on and notifications are off. After a denial, it stores the time and skips further requests
 * for 30 days. The stored time is the only state kept between calls, and only a denial writes it.
 */
package com.peltelin.driver.util

import android.os.Build
import bridge.BridgeExport
import com.didi.sdk.business.api.LogService
import com.didi.sdk.business.api.PermissionRequest
import com.didi.sdk.business.api.PermissionStorage
import com.didi.sdk.business.api.PermissionStorageFactory
import com.didi.sdk.business.api.PermissionSwitchProvider
import com.didi.sdk.business.api.PermissionSwitches
import com.didi.sdk.foundation.tools.NotificationTools

/**
 * 通知权限管理工具类
 */
object NotificationPermissionManager {

    const val TAG = "MainPermissionManager -> "

    private const val KEY_TIME_NOTIFICATION = "notification_local_time"
    /**
     * 30 days in milliseconds: 30 * 24 * 3600 * 1000 = 2,592,000,000.
     */
    private const val EXPIRED_DURATION_NOTIFICATION = 30 * 24 * 3600 * 1000L

    private val permissionStorage :PermissionStorage.Storage = PermissionStorageFactory.instance().getStorage("permission_storage_control")

    private fun getNotificationLocalTime(): Long {
        return permissionStorage.getLong(KEY_TIME_NOTIFICATION, 0L)
    }

    private fun setNotificationLocalTime(time: Long) {
        permissionStorage.putLong(KEY_TIME_NOTIFICATION, time)
    }

    @JvmStatic
    @BridgeExport
    fun requestNotificationPermission() {
        // TIRAMISU is API 33, the first version where apps must request notification permission at
        // runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return
        }

        if (!PermissionSwitches.instance().isEnabled) {
            return
        }

        if (NotificationTools.isNotificationEnabled()) {
            return
        }

        val currentTime = System.currentTimeMillis()
        val lastReqTime = getNotificationLocalTime()
        // A stored 0 means no denial has been recorded. A denial 10 days ago is inside the 30-day
        // window and returns here; a denial 31 days ago lets the request go ahead.
        if (lastReqTime > 0 && currentTime - lastReqTime < EXPIRED_DURATION_NOTIFICATION) {
            return
        }

        // The permission type comes from the provider's own permission() rather than being named
        // here.
        PermissionSwitchProvider.instance()
            .requestPermission(
                PermissionSwitchProvider.instance().permission().type(),
                object : PermissionRequest.Callback {
                    override fun onPermissionDenied(result: PermissionRequest.Result?) {
                        // Only a denial starts the cooldown, so a grant leaves the stored time
                        // unchanged.
                        setNotificationLocalTime(System.currentTimeMillis())
                        LogService.instance().info(TAG, "notification permission：onPermissionDenied")
                    }

                    override fun onPermissionGranted(result: PermissionRequest.Result?) {
                        LogService.instance().info(TAG, "notification permission：onPermissionGranted")
                    }

                })
    }
}
