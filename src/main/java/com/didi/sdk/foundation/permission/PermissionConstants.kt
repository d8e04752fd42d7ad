/*
 * Serves the title and content strings for permission tip windows, dialogs and cards, choosing on
 * each call between the HHPermissionConstants and KFPermissionConstants sources. Each
 * mode-dependent getter calls isHhMode(), which reads the current switch from
 * PermissionSwitchProvider. It returns the HH text when that is true and the KF text otherwise.
 * The choice is never cached, so a switch change takes effect on the next call. The notification,
 * calendar and bluetooth getters skip the check and return the HH text in both modes. No state is
 * kept, and the getters may be called in any order.
 */
package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.PermissionSwitchProvider

/**
 * Picks each permission text from [HHPermissionConstants] or [KFPermissionConstants]
 * depending on the current permission switch mode.
 */
class PermissionConstants {
    companion object {
        // True unless the permission switch reports mode 1; true selects the HH texts.
        @JvmStatic
        fun isHhMode() = PermissionSwitchProvider.instance.permissionSwitch?.mode != 1

        /**
         * Each getter pairs an HH text with the KF text of the same use. The KF names differ
         * from the HH ones, so each pairing has to be checked inside its own getter.
         */
        @JvmStatic
        fun locToggleTipsCardTitleForOff(): String {
            // A when over the Boolean result covers both true and false, so it is exhaustive and
            // needs no else branch.
            return when (isHhMode()) {
                true -> HHPermissionConstants.locToggleTipsCardTitleForOff()
                // In KF mode the location toggle texts are spread over several getters. Title and
                // content for the off, net-only and gps-only states each come from a separate
                // getter, for example this one, locToggleTipsDialogContentForOff and
                // locToggleTipsDialogTitleForOff for off.
                false -> KFPermissionConstants.locToggleCardTitleOff()
            }
        }

        /**
         * Mic dialog content has three variants, each served by its own getter: auto end off,
         * start off and trip check. The KF names place the variant differently, for example
         * micDialogContentAutoEndOff here against micStartOffDialogContent further down.
         */
        @JvmStatic
        fun micPermissionTipsDialogContentForAutoEndOff(): String {
            return when (isHhMode()) {
                true -> HHPermissionConstants.micPermissionTipsDialogContentForAutoEndOff()
                false -> KFPermissionConstants.micDialogContentAutoEndOff()
            }
        }

        /**
         * Background location texts form a set of four getters, card title, card content, dialog
         * title and dialog content, each backed by a matching locBackground KF getter.
         */
        @JvmStatic
        fun locBackgroundPermissionTipsCardTitle(): String {
            return when (isHhMode()) {
                true -> HHPermissionConstants.locBackgroundPermissionTipsCardTitle()
                false -> KFPermissionConstants.locBackgroundCardTitle()
            }
        }

        /**
         * Camera texts come as window title and content plus dialog title and content. Each getter
         * reads the mode on its own, so texts fetched for one screen by separate calls can come
         * from different sources if the switch changes between those calls.
         */
        @JvmStatic
        fun cameraPermissionTipsDialogContent(): String {
            return when (isHhMode()) {
                true -> HHPermissionConstants.cameraPermissionTipsDialogContent()
                false -> KFPermissionConstants.cameraDialogContent()
            }
        }

        /**
         * Foreground location has only a card title and card content getter, while the background
         * set also has dialog texts.
         */
        @JvmStatic
        fun locForegroundPermissionTipsCardTitle(): String {
            return when (isHhMode()) {
                true -> HHPermissionConstants.locForegroundPermissionTipsCardTitle()
                false -> KFPermissionConstants.locForegroundCardTitle()
            }
        }

        /**
         * This title and locPermissionTipsWindowContent form the location window pair, backed in
         * KF mode by locWindowTitle and locWindowContent.
         */
        @JvmStatic
        fun locPermissionTipsWindowTitle(): String {
            return when (isHhMode()) {
                true -> HHPermissionConstants.locPermissionTipsWindowTitle()
                false -> KFPermissionConstants.locWindowTitle()
            }
        }

        @JvmStatic
        fun sdcardPermissionTipsWindowTitle(): String {
            // This if/else chooses exactly as the when blocks in the other getters do: HH when
            // isHhMode() is true, KF otherwise.
            return if (isHhMode()) {
                HHPermissionConstants.sdcardPermissionTipsWindowTitle()
            } else {
                KFPermissionConstants.sdcardWindowTitle()
            }
        }

        @JvmStatic
        fun locToggleTipsDialogContentForModeNetOnly(): String {
            return when (isHhMode()) {
                true -> HHPermissionConstants.locToggleTipsDialogContentForModeNetOnly()
                // This is the net-only dialog content. Its title, card title and card content
                // come from the other ...ForModeNetOnly getters.
                false -> KFPermissionConstants.locToggleDialogContentNetOnly()
            }
        }

        /**
         * Net-only card title. Together with the card content, dialog title and dialog content
         * getters it forms the full net-only set of four texts, as the off and gps-only states
         * also do.
         */
        @JvmStatic
        fun locToggleTipsCardTitleForModeNetOnly(): String {
            return when (isHhMode()) {
                true -> HHPermissionConstants.locToggleTipsCardTitleForModeNetOnly()
                false -> KFPermissionConstants.locToggleCardTitleNetOnly()
            }
        }

        @JvmStatic
        fun locToggleTipsDialogContentForOff(): String {
            return when (isHhMode()) {
                true -> HHPermissionConstants.locToggleTipsDialogContentForOff()
                false -> KFPermissionConstants.locToggleDialogContentOff()
            }
        }

        @JvmStatic
        fun locToggleTipsCardContentForOff(): String {
            return when (isHhMode()) {
                true -> HHPermissionConstants.locToggleTipsCardContentForOff()
                false -> KFPermissionConstants.locToggleCardContentOff()
            }
        }

        /**
         * Background location dialog title, paired with locBackgroundPermissionTipsDialogContent
         * further down.
         */
        @JvmStatic
        fun locBackgroundPermissionTipsDialogTitle(): String {
            return when (isHhMode()) {
                true -> HHPermissionConstants.locBackgroundPermissionTipsDialogTitle()
                false -> KFPermissionConstants.locBackgroundDialogTitle()
            }
        }

        @JvmStatic
        fun locToggleTipsCardContentForModeNetOnly(): String {
            return when (isHhMode()) {
                true -> HHPermissionConstants.locToggleTipsCardContentForModeNetOnly()
                false -> KFPermissionConstants.locToggleCardContentNetOnly()
            }
        }

        /**
         * This getter has no KF counterpart and returns the HH text in both modes. The same holds
         * for the calendar, bluetooth and notification-title getters.
         */
        @JvmStatic
        fun notificationPermissionTipsWindowContent(): String {
            // The switch is not consulted here, so PermissionSwitchProvider is never read and the
            // result does not vary with the mode.
            return HHPermissionConstants.notificationPermissionTipsWindowContent()
        }

        @JvmStatic
        fun calendarPermissionTipsWindowContent(): String {
            return HHPermissionConstants.calendarPermissionTipsWindowContent()
        }

        /**
         * Mic window content depends on the mode, unlike the notification and calendar window
         * content just above.
         */
        @JvmStatic
        fun micPermissionTipsWindowContent(): String {
            return when (isHhMode()) {
                true -> HHPermissionConstants.micPermissionTipsWindowContent()
                false -> KFPermissionConstants.micWindowContent()
            }
        }

        /**
         * The sdcard group has window title and content plus dialog title and content. Its window
         * title getter uses if/else rather than when, with the same outcome.
         */
        @JvmStatic
        fun sdcardPermissionTipsWindowContent(): String {
            return when (isHhMode()) {
                true -> HHPermissionConstants.sdcardPermissionTipsWindowContent()
                false -> KFPermissionConstants.sdcardWindowContent()
            }
        }

        @JvmStatic
        fun cameraPermissionTipsWindowTitle(): String {
            return when (isHhMode()) {
                true -> HHPermissionConstants.cameraPermissionTipsWindowTitle()
                false -> KFPermissionConstants.cameraWindowTitle()
            }
        }

        @JvmStatic
        fun locBackgroundPermissionTipsDialogContent(): String {
            return when (isHhMode()) {
                true -> HHPermissionConstants.locBackgroundPermissionTipsDialogContent()
                false -> KFPermissionConstants.locBackgroundDialogContent()
            }
        }

        @JvmStatic
        fun locBackgroundPermissionTipsCardContent(): String {
            return when (isHhMode()) {
                true -> HHPermissionConstants.locBackgroundPermissionTipsCardContent()
                false -> KFPermissionConstants.locBackgroundCardContent()
            }
        }

        /**
         * Bluetooth title and content both return the HH text. A caller in KF mode therefore gets
         * HH text for bluetooth but KF text for camera or mic.
         */
        @JvmStatic
        fun bluetoothPermissionTipsWindowTitle(): String {
            return HHPermissionConstants.bluetoothPermissionTipsWindowTitle()
        }

        @JvmStatic
        fun locPermissionTipsWindowContent(): String {
            return when (isHhMode()) {
                true -> HHPermissionConstants.locPermissionTipsWindowContent()
                false -> KFPermissionConstants.locWindowContent()
            }
        }

        /**
         * This is the only mic dialog title getter, so there is no separate title for each of the
         * three mic dialog content variants.
         */
        @JvmStatic
        fun micPermissionTipsDialogTitle(): String {
            return when (isHhMode()) {
                true -> HHPermissionConstants.micPermissionTipsDialogTitle()
                false -> KFPermissionConstants.micDialogTitle()
            }
        }

        @JvmStatic
        fun cameraPermissionTipsDialogTitle(): String {
            return when (isHhMode()) {
                true -> HHPermissionConstants.cameraPermissionTipsDialogTitle()
                false -> KFPermissionConstants.cameraDialogTitle()
            }
        }

        @JvmStatic
        fun sdcardPermissionTipsDialogContent(): String {
            return when (isHhMode()) {
                true -> HHPermissionConstants.sdcardPermissionTipsDialogContent()
                false -> KFPermissionConstants.sdcardDialogContent()
            }
        }

        /**
         * Foreground card content, which completes the two-getter foreground set with
         * locForegroundPermissionTipsCardTitle.
         */
        @JvmStatic
        fun locForegroundPermissionTipsCardContent(): String {
            return when (isHhMode()) {
                true -> HHPermissionConstants.locForegroundPermissionTipsCardContent()
                false -> KFPermissionConstants.locForegroundCardContent()
            }
        }

        @JvmStatic
        fun cameraPermissionTipsWindowContent(): String {
            return when (isHhMode()) {
                true -> HHPermissionConstants.cameraPermissionTipsWindowContent()
                false -> KFPermissionConstants.cameraWindowContent()
            }
        }

        @JvmStatic
        fun sdcardPermissionTipsDialogTitle(): String {
            return when (isHhMode()) {
                true -> HHPermissionConstants.sdcardPermissionTipsDialogTitle()
                false -> KFPermissionConstants.sdcardDialogTitle()
            }
        }

        @JvmStatic
        fun bluetoothPermissionTipsWindowContent(): String {
            return HHPermissionConstants.bluetoothPermissionTipsWindowContent()
        }

        /**
         * Start-off mic content. The KF getter name puts StartOff before DialogContent, the
         * reverse of the auto-end-off and trip-check KF names.
         */
        @JvmStatic
        fun micPermissionTipsDialogContentForStartOff(): String {
            return when (isHhMode()) {
                true -> HHPermissionConstants.micPermissionTipsDialogContentForStartOff()
                false -> KFPermissionConstants.micStartOffDialogContent()
            }
        }

        @JvmStatic
        fun locToggleTipsCardContentForModeGpsOnly(): String {
            return when (isHhMode()) {
                true -> HHPermissionConstants.locToggleTipsCardContentForModeGpsOnly()
                // This is the gps-only card content. Its card title, dialog title and dialog
                // content come from the other ...ForModeGpsOnly getters.
                false -> KFPermissionConstants.locToggleCardContentGpsOnly()
            }
        }

        /**
         * Off-state dialog title. With the off card title, card content and dialog content it
         * completes the off set.
         */
        @JvmStatic
        fun locToggleTipsDialogTitleForOff(): String {
            return when (isHhMode()) {
                true -> HHPermissionConstants.locToggleTipsDialogTitleForOff()
                false -> KFPermissionConstants.locToggleDialogTitleOff()
            }
        }

        @JvmStatic
        fun locToggleTipsDialogTitleForModeNetOnly(): String {
            return when (isHhMode()) {
                true -> HHPermissionConstants.locToggleTipsDialogTitleForModeNetOnly()
                false -> KFPermissionConstants.locToggleDialogTitleNetOnly()
            }
        }

        @JvmStatic
        fun locToggleTipsDialogContentForModeGpsOnly(): String {
            return when (isHhMode()) {
                true -> HHPermissionConstants.locToggleTipsDialogContentForModeGpsOnly()
                false -> KFPermissionConstants.locToggleDialogContentGpsOnly()
            }
        }

        /**
         * Notification title returns the HH text in both modes, like its content getter.
         */
        @JvmStatic
        fun notificationPermissionTipsWindowTitle(): String {
            return HHPermissionConstants.notificationPermissionTipsWindowTitle()
        }

        @JvmStatic
        fun locToggleTipsCardTitleForModeGpsOnly(): String {
            return when (isHhMode()) {
                true -> HHPermissionConstants.locToggleTipsCardTitleForModeGpsOnly()
                false -> KFPermissionConstants.locToggleCardTitleGpsOnly()
            }
        }

        /**
         * Gps-only dialog title, the last of the four gps-only texts.
         */
        @JvmStatic
        fun locToggleTipsDialogTitleForModeGpsOnly(): String {
            return when (isHhMode()) {
                true -> HHPermissionConstants.locToggleTipsDialogTitleForModeGpsOnly()
                false -> KFPermissionConstants.locToggleDialogTitleGpsOnly()
            }
        }

        /**
         * Trip-check mic content, the third mic dialog content variant after auto end off and
         * start off.
         */
        @JvmStatic
        fun micPermissionTipsDialogContentForTripCheck(): String {
            return when (isHhMode()) {
                true -> HHPermissionConstants.micPermissionTipsDialogContentForTripCheck()
                false -> KFPermissionConstants.micDialogContentTripCheck()
            }
        }

        @JvmStatic
        fun micPermissionTipsWindowTitle(): String {
            return when (isHhMode()) {
                true -> HHPermissionConstants.micPermissionTipsWindowTitle()
                false -> KFPermissionConstants.micWindowTitle()
            }
        }

        /**
         * Calendar title returns the HH text in both modes, matching
         * calendarPermissionTipsWindowContent.
         */
        @JvmStatic
        fun calendarPermissionTipsWindowTitle(): String {
            return HHPermissionConstants.calendarPermissionTipsWindowTitle()
        }
    }
}
