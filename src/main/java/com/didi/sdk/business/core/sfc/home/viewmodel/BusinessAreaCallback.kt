/*
 * Handles the business-area request result: a response with errno 0 posts its area list to the
 * view model's businessAreaLiveData, and any other outcome shows the error message as a toast;
 * loading is dismissed either way.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.LoadingManager
import com.didi.sdk.business.api.ToastUtil
import com.didi.sdk.business.core.sfc.home.model.SFCBusinessAreaResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class BusinessAreaCallback(val model: SFCMatchOrderListViewModel): NetRequestCallback<SFCBusinessAreaResponse> {
    override fun onReceiveError(id: String?, msg: BaseNetResponse?) {
        LoadingManager.getInstance().dismiss()
        ToastUtil.getInstance().showToast(msg?.errmsg)
    }

    override fun onReceiveResponse(id: String?, data: SFCBusinessAreaResponse?) {
        LoadingManager.getInstance().dismiss()
        if (data != null && 0 == data.errno) {
            // postValue works from any thread, and the posted list is null when the response
            // carries no data.
            model.businessAreaLiveData.postValue(data.data?.areas)
            return
        }
        ToastUtil.getInstance().showToast(data?.errmsg)
    }
}
