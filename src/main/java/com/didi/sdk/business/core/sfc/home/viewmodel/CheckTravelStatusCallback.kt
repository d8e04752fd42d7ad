/*
 * Hides the loading indicator, then turns a travel-status network result into the lambda's three
 * values. An error always reports false with no travel status, while a response counts as a
 * success only when the body is non-null and its errno is zero.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.sfc.home.model.CheckTravelStatusResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class CheckTravelStatusCallback(val block: (status: Boolean?, travelStatus: Int?, message: String?) -> Unit) :
    NetRequestCallback<CheckTravelStatusResponse> {
    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        BusinessApi.getInstance().dismissLoading()
        block(false, null, response?.errmsg)
    }

    override fun onReceiveResponse(id: String?, response: CheckTravelStatusResponse?) {
        BusinessApi.getInstance().dismissLoading()
        // If errno is 3, for example, success is false, but the body's status and errmsg are still
        // passed on.
        val success = response != null && response.errno == 0
        block(success, response?.data?.status, response?.errmsg)
    }

}
