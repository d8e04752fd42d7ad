/*
 * Passes true to the shared home callbacks only when the captured data's driver regStatus is 1;
 * null data or null driverInfo yields false.
 */
package com.didi.sdk.business.core.home

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.home.model.HomeDIndexResponse

class HandleHomeDataLambda(private val data: HomeDIndexResponse.HomeIndexData?) : () -> Unit {
    override fun invoke() {
        BusinessApi.getInstance().homeCallbacks.onResult(data?.driverInfo?.regStatus == 1)
    }
}
