package com.peltelin.driver.order_serving

import com.didi.sdk.business.api.TrackApi

/** Tracking of the order-serving and trip-end pages. */
object ServingOmegaUtil {
    /** The evaluate switch's state (1 on, 0 off). */
    @JvmStatic
    fun reportOptionState(state: Int) {
        TrackApi.getInstance().track("hh_evaluate_option_state_sw", mapOf("state" to state))
    }
}
