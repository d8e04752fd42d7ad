/*
 * Reacts to a running-dispatch query for the home repository. Success, failure and a running
 * dispatch each set HHHomeRepository.needRefresh and then ask HomeListenApi to refresh. The two
 * suppliers are passed unchanged to the BaseCallback constructor.
 */
package com.didi.sdk.business.core.home

import com.didi.sdk.business.core.home.HHHomeRepository.BaseCallback
import com.didi.sdk.business.core.home.api.HomeListenApi
import com.didi.sdk.business.core.home.model.HomeDispatchGetRunningResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.passport.PassportHolder

class RunningDispatchCallback(
    dispatchIdSupplier: DispatchIdSupplier,
    registeredSupplier: RegisteredSupplier
) : BaseCallback<HomeDispatchGetRunningResponse>(
    dispatchIdSupplier,
    registeredSupplier
) {
    override fun onSuccess(response: HomeDispatchGetRunningResponse?) {
        HHHomeRepository.needRefresh = true
        HomeListenApi.getInstance().refresh()
    }

    override fun onFailure(e: BaseNetResponse?) {
        HHHomeRepository.needRefresh = true
        HomeListenApi.getInstance().refresh()
    }

    override fun onRunningDispatch(response: HomeDispatchGetRunningResponse) {
        // Stores the first dispatch id, or an empty string when data or ids is null or the list is
        // empty.
        PassportHolder.getInstance()
            .setRunningDispatchId(response.data?.ids?.getOrNull(0) ?: "")
        HHHomeRepository.needRefresh = true
        HomeListenApi.getInstance().refresh()
    }
}
