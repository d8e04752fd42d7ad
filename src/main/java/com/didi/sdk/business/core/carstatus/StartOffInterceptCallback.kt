/*
 * Dialog callback that calls startOff on the shared service on success; failure is not overridden,
 * so the base DialogCallback behavior applies.
 */
package com.didi.sdk.business.core.carstatus

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService

/**
 * startOff 拦截弹窗回调，成功后执行 startOff
 */
class StartOffInterceptCallback : DialogServiceProvider.DialogCallback<Any>() {
    override fun onSuccess(dialogOrderId: String?, response: Any?, key: String?) {
        OnlineStateBusinessService.getInstance().startOff()
    }
}
