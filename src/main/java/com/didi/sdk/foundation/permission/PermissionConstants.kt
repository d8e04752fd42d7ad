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
        fun isKfMode() = PermissionSwitchProvider.instance.permissionSwitch?.mode != 1

        /**
         * Each getter pairs HH text NN with one KF text chosen for that number. The KF names
         * follow no numeric order, so each pairing has to be checked inside its own getter.
         */
        @JvmStatic
        fun getPermissionValue01(): String {
            // If permissionSwitch is null, the safe call gives null, and null != 1 is true. So a
            // missing switch picks the HH branch, and only an explicit mode 1 reaches the KF
            // texts.
            return when (isKfMode()) {
                true -> HHPermissionConstants.locToggleTipsCardTitleForOff()
                // In KF mode the location toggle texts are spread over several numbers. Title and
                // content for the off, net-only and gps-only states each come from a separate
                // getter, for example 01/10/33 for off.
                false -> KFPermissionConstants.locToggleCardTitleOff()
            }
        }

        @JvmStatic
        fun getPermissionValue02(): String {
            return when (isKfMode()) {
                true -> HHPermissionConstants.micPermissionTipsDialogContentForAutoEndOff()
                false -> KFPermissionConstants.micDialogContentAutoEndOff()
            }
        }

        @JvmStatic
        fun getPermissionValue03(): String {
            return when (isKfMode()) {
                true -> HHPermissionConstants.locBackgroundPermissionTipsCardTitle()
                false -> KFPermissionConstants.locBackgroundCardTitle()
            }
        }

        @JvmStatic
        fun getPermissionValue04(): String {
            return when (isKfMode()) {
                true -> HHPermissionConstants.cameraPermissionTipsDialogContent()
                false -> KFPermissionConstants.cameraDialogContent()
            }
        }

        @JvmStatic
        fun getPermissionValue05(): String {
            return when (isKfMode()) {
                true -> HHPermissionConstants.locForegroundPermissionTipsCardTitle()
                false -> KFPermissionConstants.locForegroundCardTitle()
            }
        }

        @JvmStatic
        fun getPermissionValue06(): String {
            return when (isKfMode()) {
                true -> HHPermissionConstants.locPermissionTipsWindowTitle()
                false -> KFPermissionConstants.locWindowTitle()
            }
        }

        @JvmStatic
        fun getPermissionValue07(): String {
            // This if/else chooses exactly as the when blocks in the other getters do: HH when
            // isKfMode() is true, KF otherwise.
            return if (isKfMode()) {
                HHPermissionConstants.sdcardPermissionTipsWindowTitle()
            } else {
                KFPermissionConstants.sdcardWindowTitle()
            }
        }

        @JvmStatic
        fun getPermissionValue08(): String {
            return when (isKfMode()) {
                true -> HHPermissionConstants.locToggleTipsDialogContentForModeNetOnly()
                // This is the net-only dialog content. Its title is getter 34, its card title 09
                // and its card content 14.
                false -> KFPermissionConstants.locToggleDialogContentNetOnly()
            }
        }

        @JvmStatic
        fun getPermissionValue09(): String {
            return when (isKfMode()) {
                true -> HHPermissionConstants.locToggleTipsCardTitleForModeNetOnly()
                false -> KFPermissionConstants.locToggleCardTitleNetOnly()
            }
        }

        @JvmStatic
        fun getPermissionValue10(): String {
            return when (isKfMode()) {
                true -> HHPermissionConstants.locToggleTipsDialogContentForOff()
                false -> KFPermissionConstants.locToggleDialogContentOff()
            }
        }

        @JvmStatic
        fun getPermissionValue11(): String {
            return when (isKfMode()) {
                true -> HHPermissionConstants.locToggleTipsCardContentForOff()
                false -> KFPermissionConstants.locToggleCardContentOff()
            }
        }

        @JvmStatic
        fun getPermissionValue13(): String {
            return when (isKfMode()) {
                true -> HHPermissionConstants.locBackgroundPermissionTipsDialogTitle()
                false -> KFPermissionConstants.locBackgroundDialogTitle()
            }
        }

        @JvmStatic
        fun getPermissionValue14(): String {
            return when (isKfMode()) {
                true -> HHPermissionConstants.locToggleTipsCardContentForModeNetOnly()
                false -> KFPermissionConstants.locToggleCardContentNetOnly()
            }
        }

        /**
         * This getter has no KF counterpart and returns the HH text in both modes. The same holds
         * for 16, 22, 30, 36 and 41.
         */
        @JvmStatic
        fun getPermissionValue15(): String {
            return HHPermissionConstants.notificationPermissionTipsWindowContent()
        }

        /**
         * The HH text is returned whatever the switch mode is.
         */
        @JvmStatic
        fun getPermissionValue16(): String {
            return HHPermissionConstants.calendarPermissionTipsWindowContent()
        }

        @JvmStatic
        fun getPermissionValue17(): String {
            return when (isKfMode()) {
                true -> HHPermissionConstants.micPermissionTipsWindowContent()
                false -> KFPermissionConstants.micWindowContent()
            }
        }

        @JvmStatic
        fun getPermissionValue18(): String {
            return when (isKfMode()) {
                true -> HHPermissionConstants.sdcardPermissionTipsWindowContent()
                false -> KFPermissionConstants.sdcardWindowContent()
            }
        }

        @JvmStatic
        fun getPermissionValue19(): String {
            return when (isKfMode()) {
                true -> HHPermissionConstants.cameraPermissionTipsWindowTitle()
                false -> KFPermissionConstants.cameraWindowTitle()
            }
        }

        @JvmStatic
        fun getPermissionValue20(): String {
            return when (isKfMode()) {
                true -> HHPermissionConstants.locBackgroundPermissionTipsDialogContent()
                false -> KFPermissionConstants.locBackgroundDialogContent()
            }
        }

        @JvmStatic
        fun getPermissionValue21(): String {
            return when (isKfMode()) {
                true -> HHPermissionConstants.locBackgroundPermissionTipsCardContent()
                false -> KFPermissionConstants.locBackgroundCardContent()
            }
        }

        /**
         * The switch mode is never read here, so mode 1 also gets the HH text.
         */
        @JvmStatic
        fun getPermissionValue22(): String {
            return HHPermissionConstants.bluetoothPermissionTipsWindowTitle()
        }

        @JvmStatic
        fun getPermissionValue23(): String {
            return when (isKfMode()) {
                true -> HHPermissionConstants.locPermissionTipsWindowContent()
                false -> KFPermissionConstants.locWindowContent()
            }
        }

        @JvmStatic
        fun getPermissionValue24(): String {
            return when (isKfMode()) {
                true -> HHPermissionConstants.micPermissionTipsDialogTitle()
                false -> KFPermissionConstants.micDialogTitle()
            }
        }

        @JvmStatic
        fun getPermissionValue25(): String {
            return when (isKfMode()) {
                true -> HHPermissionConstants.cameraPermissionTipsDialogTitle()
                false -> KFPermissionConstants.cameraDialogTitle()
            }
        }

        @JvmStatic
        fun getPermissionValue26(): String {
            return when (isKfMode()) {
                true -> HHPermissionConstants.sdcardPermissionTipsDialogContent()
                false -> KFPermissionConstants.sdcardDialogContent()
            }
        }

        @JvmStatic
        fun getPermissionValue27(): String {
            return when (isKfMode()) {
                true -> HHPermissionConstants.locForegroundPermissionTipsCardContent()
                false -> KFPermissionConstants.locForegroundCardContent()
            }
        }

        @JvmStatic
        fun getPermissionValue28(): String {
            return when (isKfMode()) {
                true -> HHPermissionConstants.cameraPermissionTipsWindowContent()
                false -> KFPermissionConstants.cameraWindowContent()
            }
        }

        @JvmStatic
        fun getPermissionValue29(): String {
            return when (isKfMode()) {
                true -> HHPermissionConstants.sdcardPermissionTipsDialogTitle()
                false -> KFPermissionConstants.sdcardDialogTitle()
            }
        }

        /**
         * The HH text is returned in both modes, with no KF branch.
         */
        @JvmStatic
        fun getPermissionValue30(): String {
            return HHPermissionConstants.bluetoothPermissionTipsWindowContent()
        }

        @JvmStatic
        fun getPermissionValue31(): String {
            return when (isKfMode()) {
                true -> HHPermissionConstants.micPermissionTipsDialogContentForStartOff()
                false -> KFPermissionConstants.micStartOffDialogContent()
            }
        }

        @JvmStatic
        fun getPermissionValue32(): String {
            return when (isKfMode()) {
                true -> HHPermissionConstants.locToggleTipsCardContentForModeGpsOnly()
                // This is the gps-only card content. Its card title is getter 37, its dialog title
                // 38 and its dialog content 35.
                false -> KFPermissionConstants.locToggleCardContentGpsOnly()
            }
        }

        @JvmStatic
        fun getPermissionValue33(): String {
            return when (isKfMode()) {
                true -> HHPermissionConstants.locToggleTipsDialogTitleForOff()
                false -> KFPermissionConstants.locToggleDialogTitleOff()
            }
        }

        @JvmStatic
        fun getPermissionValue34(): String {
            return when (isKfMode()) {
                true -> HHPermissionConstants.locToggleTipsDialogTitleForModeNetOnly()
                false -> KFPermissionConstants.locToggleDialogTitleNetOnly()
            }
        }

        @JvmStatic
        fun getPermissionValue35(): String {
            return when (isKfMode()) {
                true -> HHPermissionConstants.locToggleTipsDialogContentForModeGpsOnly()
                false -> KFPermissionConstants.locToggleDialogContentGpsOnly()
            }
        }

        /**
         * The HH text is returned in both modes, with no KF branch.
         */
        @JvmStatic
        fun getPermissionValue36(): String {
            return HHPermissionConstants.notificationPermissionTipsWindowTitle()
        }

        @JvmStatic
        fun getPermissionValue37(): String {
            return when (isKfMode()) {
                true -> HHPermissionConstants.locToggleTipsCardTitleForModeGpsOnly()
                false -> KFPermissionConstants.locToggleCardTitleGpsOnly()
            }
        }

        @JvmStatic
        fun getPermissionValue38(): String {
            return when (isKfMode()) {
                true -> HHPermissionConstants.locToggleTipsDialogTitleForModeGpsOnly()
                false -> KFPermissionConstants.locToggleDialogTitleGpsOnly()
            }
        }

        @JvmStatic
        fun getPermissionValue39(): String {
            return when (isKfMode()) {
                true -> HHPermissionConstants.micPermissionTipsDialogContentForTripCheck()
                false -> KFPermissionConstants.micDialogContentTripCheck()
            }
        }

        @JvmStatic
        fun getPermissionValue40(): String {
            return when (isKfMode()) {
                true -> HHPermissionConstants.micPermissionTipsWindowTitle()
                false -> KFPermissionConstants.micWindowTitle()
            }
        }

        /**
         * The HH text is returned in both modes, with no KF branch.
         */
        @JvmStatic
        fun getPermissionValue41(): String {
            return HHPermissionConstants.calendarPermissionTipsWindowTitle()
        }
    }
}
