/*
 * Delivers the pre-cancel travel response to preCancelInfoLiveData and shows any error message
 * through ErrorNotifier.
 */
package com.didi.sdk.business.core.sfc.chooseorder.viewmodel

import com.didi.sdk.business.api.ErrorNotifier
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCPreCancelTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class PreCancelTravelCallback(private val model: SFCChooseOrderViewModel): NetRequestCallback<SFCPreCancelTravelResponse> {

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        ErrorNotifier.instance().showError(response?.errmsg)
        // Posting null tells observers that no travel info arrived. LiveData.postValue can be
        // called from any thread.
        model.preCancelInfoLiveData.postValue(null)
    }

    override fun onReceiveResponse(id: String?, response: SFCPreCancelTravelResponse?) {
        // A response counts as valid only when it is non-null with errno 0, so errno 5 shows
        // errmsg.
        if (response == null || response.errno != 0) {
            ErrorNotifier.instance().showError(response?.errmsg)
            return
        }
        model.preCancelInfoLiveData.postValue(response.travelInfo)
    }
}
