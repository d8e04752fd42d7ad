package com.fin.pay.pay.util

import com.didi.sdk.business.api.Tracker

/** The pay pages' tracking: hands each event to the app's Tracker. */
object OmegaUtils {
    @JvmStatic
    fun trackEvent(eventId: String, params: MutableMap<String, Any?>) {
        Tracker.getInstance().trackEvent(eventId, params)
    }
}
