package com.didi.sdk.foundation.core.audiorecorder.api

/** Told whether the microphone permission is granted, for a MicPermissionCheckScene. */
interface MicPermissionCheckCallback {
    fun onMicPermissionChecked(@MicPermissionCheckScene scene: Int, granted: Boolean)
}
