/*
 * Sends an error key and its detail text as one Omega analytics event, without letting any failure
 * escape to the caller.
 */
package com.didiglobal.audiokit.util

import com.didichuxing.omega.sdk.Omega

/**
 *  上报error日志
 */
internal object AudioKitTrack {

    /**
     * 上报error
     */
    fun track(errKey: String, errInfo: String) {
        // Any Throwable from reporting is swallowed, so callers never fail here.
        try {
            Omega.trackEvent("tech_audio_kit_other_error", HashMap<String, Any>().apply {
                this["err_key"] = errKey
                this["err_info"] = errInfo
            })
        } catch (ignored: Throwable) {
        }
    }
}
