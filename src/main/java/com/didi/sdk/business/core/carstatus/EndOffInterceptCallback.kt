/*
 * Dialog callback for the endOff intercept. On success it runs endOff with newly created params,
 * but only when the intercept data's type is 1. On either outcome it clears the
 * EndOffInterveneDialog showing flag.
 */
package com.didi.sdk.business.core.carstatus

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider

/**
 * endOff 拦截弹窗回调，拦截类型为 1 时成功后执行 endOff
 */
class EndOffInterceptCallback(
    val interceptData:
    OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.InterceptData) : DialogServiceProvider.DialogCallback<Any>() {
    /**
     * Failure never calls endOff but still clears the showing flag.
     */
    override fun onFailure(dialogOrderId: String?, response: Any?, key: String?) {
        EndOffInterveneDialog.setShowing(false)
    }

    override fun onSuccess(dialogOrderId: String?, response: Any?, key: String?) {
        if (interceptData.type == 1) {
            OnlineStateBusinessService.getInstance().endOff(OnlineStateBusinessServiceProvider.EndOffParams.create())
        }
        // The flag is cleared only after endOff has been issued.
        EndOffInterveneDialog.setShowing(false)
    }

}
