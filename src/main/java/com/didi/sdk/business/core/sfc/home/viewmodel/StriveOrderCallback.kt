/*
 * Turns the pre-grab check response into a boolean for resultCallback: true only for a non-null
 * response with errno 0, and false otherwise after the error message is shown as a toast. The
 * loading indicator is dismissed before the callback runs.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.LoadingManager
import com.didi.sdk.business.api.ToastUtil
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * 确认抢单校验callback
 */
class StriveOrderCallback(val resultCallback: (Boolean) -> Unit): NetRequestCallback<BaseNetResponse> {
    override fun onReceiveError(id: String?, msg: BaseNetResponse?) {
        LoadingManager.getInstance().dismiss()
        ToastUtil.getInstance().showToast(msg?.errmsg)
        // The caller gets an answer even on a network error.
        resultCallback(false)
    }

    override fun onReceiveResponse(id: String?, data: BaseNetResponse?) {
        LoadingManager.getInstance().dismiss()
        if (data != null && 0 == data.errno) {
            resultCallback(true)
            return
        }
        ToastUtil.getInstance().showToast(data?.errmsg)
        resultCallback(false)
    }

}
