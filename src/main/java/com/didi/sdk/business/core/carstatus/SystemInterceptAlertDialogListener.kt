/*
 * Listener for the two-button system dialog. It reports the chosen button to an optional intercept
 * callback and routes to that button's URL: cancel reports success and confirm reports failure.
 * Both paths dismiss the dialog last.
 */
package com.didi.sdk.business.core.carstatus

import android.app.Activity
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.UrlRouter
import com.didi.sdk.business.view.dialog.DialogController
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.TextUtil

/**
 * 带拦截的系统弹窗监听
 */
class SystemInterceptAlertDialogListener(val confirmInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo?,val callback : DialogServiceProvider.InterceptCallback<Any>?,val activity : Activity,val dialog: DialogController,val cancelInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo?) : KfDialog.ButtonClickListener {
    override fun cancel() {
        // With no cancel button info, the callback is not notified and nothing is routed; the
        // dialog is only dismissed.
        if (cancelInfo != null) {
            //如果拦截回掉不为空，返回成功
            if (callback != null) {
                callback.onSuccess(null,null,null)
            }
            if (!TextUtil.isEmpty(cancelInfo.url)) {
                UrlRouter.getInstance().openUrl(activity, cancelInfo.url)
            }
        }
        dialog.dismiss()
    }

    override fun onConfirm() {
        if (confirmInfo != null) {
            //如果拦截回掉不为空，返回拦截
            if (callback != null) {
                // Confirm maps to onFailure, so the action counts as intercepted; all three
                // arguments are null.
                callback.onFailure(null,null,null)
            }
            if (!TextUtil.isEmpty(confirmInfo.url)) {
                UrlRouter.getInstance().openUrl(activity, confirmInfo.url)
            }
        }
        dialog.dismiss()
    }

}
