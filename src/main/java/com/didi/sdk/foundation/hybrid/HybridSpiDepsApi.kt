package com.didi.sdk.foundation.hybrid

import com.didi.sdk.business.api.LogService
import com.didichuxing.apollo.sdk.Apollo

/** What the web container takes from the app: its log, and the switch that lets every page call the JS bridge. */
object HybridSpiDepsApi {
    @JvmStatic
    fun log(message: String) {
        LogService.getInstance().log("Hybrid", message)
    }

    /** Remote toggle "hybrid_url_check_disabled", off unless set. */
    @JvmStatic
    fun isUrlCheckDisabled(): Boolean = Apollo.getToggle("hybrid_url_check_disabled", false).allow()
}
