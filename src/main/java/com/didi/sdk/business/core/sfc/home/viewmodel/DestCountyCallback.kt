/*
 * Handles the destination-county request result: a response with errno 0 posts its county info to
 * the view model's destCountyLiveData, and any other outcome shows the error message as a toast;
 * loading is dismissed either way.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.LoadingManager
import com.didi.sdk.business.api.ToastUtil
import com.didi.sdk.business.core.sfc.home.model.SFCDestCountyResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class DestCountyCallback(val model: SFCMatchOrderListViewModel): NetRequestCallback<SFCDestCountyResponse> {
    override fun onReceiveError(id: String?, msg: BaseNetResponse?) {
        LoadingManager.getInstance().dismiss()
        ToastUtil.getInstance().showToast(msg?.errmsg)
    }

    override fun onReceiveResponse(id: String?, data: SFCDestCountyResponse?) {
        LoadingManager.getInstance().dismiss()
        if (data != null && 0 == data.errno) {
            // postValue works from any thread, and the posted value is null when the response
            // carries no data.
            model.destCountyLiveData.postValue(data.data?.countyInfo)
            return
        }
        ToastUtil.getInstance().showToast(data?.errmsg)
    }
}
