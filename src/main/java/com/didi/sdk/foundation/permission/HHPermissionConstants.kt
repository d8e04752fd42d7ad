/*
 * Supplies the user-facing titles and messages for the permission and location-toggle prompts,
 * with each getter reading one string resource. All getters sit in a companion object and share
 * two lazily cached values: the app's Resources and the app name. The first getter called fetches
 * the Resources, and the first getter that formats in the app name fetches that name. Each later
 * call only looks up its resource id again. Nothing needs to be set up here before calling, but
 * the app context behind BusinessApiProvider must be ready by the first call.
 */
package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.BusinessApiProvider

/**
 * Permission 将所有静态字符串合并在这个类中
 */
class HHPermissionConstants {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls share one Resources
         * instance, and every later getter reuses it without asking BusinessApiProvider again.
         */
        private val res by lazy { BusinessApiProvider.instance.appContext.resources }

        /**
         * Read once, on the first call to a getter that passes appName, and cached after that, so
         * a later change in what getAppName returns is not seen here.
         */
        private val appName by lazy { BusinessApi.instance.getAppName() }

        /**
         * Getters without a second argument return the resource text as stored, with no
         * formatting.
         */
        @JvmStatic
        fun locToggleTipsDialogContentForOff(): String =
            res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_off)

        @JvmStatic
        fun micPermissionTipsDialogContentForStartOff(): String =
            res.getString(R.string.hh_mic_permission_tips_dialog_content_for_start_off)

        /**
         * Passing appName makes getString run String.format on the resource text, so the app name
         * fills the resource's format placeholder. If the resource has no placeholder, the extra
         * argument is ignored.
         */
        @JvmStatic
        fun locBackgroundPermissionTipsDialogContent(): String =
            res.getString(R.string.hh_loc_background_permission_tips_dialog_content, appName)

        @JvmStatic
        fun cameraPermissionTipsDialogTitle(): String =
            res.getString(R.string.hh_camera_permission_tips_dialog_title)

        /**
         * The location-toggle strings come in three cases (off, net only, GPS only), each with a
         * card title and content and a dialog title and content. A new case needs all four
         * resources, following the same naming.
         */
        @JvmStatic
        fun locToggleTipsCardContentForModeGpsOnly(): String =
            res.getString(R.string.hh_loc_toggle_tips_card_content_for_mode_gps_only)

        @JvmStatic
        fun micPermissionTipsDialogContentForAutoEndOff(): String =
            res.getString(R.string.hh_mic_permission_tips_dialog_content_for_auto_end_off)

        /**
         * Formatted with appName in the same way as the background-location dialog content; the
         * sdcard window title is not formatted.
         */
        @JvmStatic
        fun sdcardPermissionTipsWindowContent(): String =
            res.getString(R.string.hh_sdcard_permission_tips_window_content, appName)

        @JvmStatic
        fun locToggleTipsDialogTitleForModeNetOnly(): String =
            res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_mode_net_only)

        @JvmStatic
        fun locToggleTipsDialogContentForModeNetOnly(): String =
            res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_mode_net_only)

        @JvmStatic
        fun locToggleTipsDialogTitleForOff(): String =
            res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_off)

        @JvmStatic
        fun locToggleTipsCardTitleForOff(): String =
            res.getString(R.string.hh_loc_toggle_tips_card_title_for_off)

        @JvmStatic
        fun sdcardPermissionTipsWindowTitle(): String =
            res.getString(R.string.hh_sdcard_permission_tips_window_title)

        @JvmStatic
        fun cameraPermissionTipsDialogContent(): String =
            res.getString(R.string.hh_camera_permission_tips_dialog_content)

        @JvmStatic
        fun locToggleTipsCardTitleForModeNetOnly(): String =
            res.getString(R.string.hh_loc_toggle_tips_card_title_for_mode_net_only)

        /**
         * The notification window content takes appName; its title does not.
         */
        @JvmStatic
        fun notificationPermissionTipsWindowContent(): String =
            res.getString(R.string.hh_notification_permission_tips_window_content, appName)

        @JvmStatic
        fun calendarPermissionTipsWindowContent(): String =
            res.getString(R.string.hh_calendar_permission_tips_window_content)

        @JvmStatic
        fun micPermissionTipsWindowTitle(): String =
            res.getString(R.string.hh_mic_permission_tips_window_title)

        @JvmStatic
        fun sdcardPermissionTipsDialogTitle(): String =
            res.getString(R.string.hh_sdcard_permission_tips_dialog_title)

        @JvmStatic
        fun locForegroundPermissionTipsCardContent(): String =
            res.getString(R.string.hh_loc_foreground_permission_tips_card_content)

        @JvmStatic
        fun locBackgroundPermissionTipsDialogTitle(): String =
            res.getString(R.string.hh_loc_background_permission_tips_dialog_title)

        @JvmStatic
        fun locBackgroundPermissionTipsCardTitle(): String =
            res.getString(R.string.hh_loc_background_permission_tips_card_title)

        @JvmStatic
        fun bluetoothPermissionTipsWindowTitle(): String =
            res.getString(R.string.hh_bluetooth_permission_tips_window_title)

        @JvmStatic
        fun locPermissionTipsWindowTitle(): String =
            res.getString(R.string.hh_loc_permission_tips_window_title)

        @JvmStatic
        fun micPermissionTipsWindowContent(): String =
            res.getString(R.string.hh_mic_permission_tips_window_content)

        @JvmStatic
        fun cameraPermissionTipsWindowContent(): String =
            res.getString(R.string.hh_camera_permission_tips_window_content)

        @JvmStatic
        fun locForegroundPermissionTipsCardTitle(): String =
            res.getString(R.string.hh_loc_foreground_permission_tips_card_title)

        @JvmStatic
        fun cameraPermissionTipsWindowTitle(): String =
            res.getString(R.string.hh_camera_permission_tips_window_title)

        @JvmStatic
        fun sdcardPermissionTipsDialogContent(): String =
            res.getString(R.string.hh_sdcard_permission_tips_dialog_content)

        @JvmStatic
        fun bluetoothPermissionTipsWindowContent(): String =
            res.getString(R.string.hh_bluetooth_permission_tips_window_content)

        /**
         * The microphone dialog has one shared title and separate content strings for start-off,
         * auto-end-off and trip-check. The caller picks the content that fits its case.
         */
        @JvmStatic
        fun micPermissionTipsDialogContentForTripCheck(): String =
            res.getString(R.string.hh_mic_permission_tips_dialog_content_for_trip_check)

        @JvmStatic
        fun locToggleTipsCardTitleForModeGpsOnly(): String =
            res.getString(R.string.hh_loc_toggle_tips_card_title_for_mode_gps_only)

        @JvmStatic
        fun locPermissionTipsWindowContent(): String =
            res.getString(R.string.hh_loc_permission_tips_window_content)

        @JvmStatic
        fun locToggleTipsCardContentForOff(): String =
            res.getString(R.string.hh_loc_toggle_tips_card_content_for_off)

        @JvmStatic
        fun locToggleTipsDialogTitleForModeGpsOnly(): String =
            res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_mode_gps_only)

        @JvmStatic
        fun notificationPermissionTipsWindowTitle(): String =
            res.getString(R.string.hh_notification_permission_tips_window_title)

        @JvmStatic
        fun locToggleTipsDialogContentForModeGpsOnly(): String =
            res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_mode_gps_only)

        @JvmStatic
        fun locToggleTipsCardContentForModeNetOnly(): String =
            res.getString(R.string.hh_loc_toggle_tips_card_content_for_mode_net_only)

        @JvmStatic
        fun micPermissionTipsDialogTitle(): String =
            res.getString(R.string.hh_mic_permission_tips_dialog_title)

        /**
         * The background-location card content takes appName, while its title and the dialog title
         * are plain lookups.
         */
        @JvmStatic
        fun locBackgroundPermissionTipsCardContent(): String =
            res.getString(R.string.hh_loc_background_permission_tips_card_content, appName)

        /**
         * The calendar title and content are both plain lookups, unlike the notification pair.
         */
        @JvmStatic
        fun calendarPermissionTipsWindowTitle(): String =
            res.getString(R.string.hh_calendar_permission_tips_window_title)

    }
}
