/*
 * Maps the choose-order page request onto view model state. Both paths first dismiss the
 * LoadingHelper spinner and post false to loadingLiveData. They then post the page, or null, to
 * pageLiveData and send any errmsg to handleError.
 */
package com.didi.sdk.business.core.sfc.chooseorder.viewmodel

import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCChooseOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class SfcChooseOrderCallback(private val model: SFCChooseOrderViewModel): NetRequestCallback<SFCChooseOrderResponse> {

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        LoadingHelper.instance().dismiss()
        model.loadingLiveData.postValue(false)
        // Null is posted before handleError, so observers see the page as absent when the error is
        // handled.
        model.pageLiveData.postValue(null)
        model.handleError(response?.errmsg)
    }

    override fun onReceiveResponse(id: String?, response: SFCChooseOrderResponse?) {
        LoadingHelper.instance().dismiss()
        model.loadingLiveData.postValue(false)
        // Success needs a non-null response with errno 0, so errno 1 takes the same path as a
        // network error.
        if (response == null || response.errno != 0) {
            model.pageLiveData.postValue(null)
            model.handleError(response?.errmsg)
            return
        }
        model.pageLiveData.postValue(response.page)
    }
}
