/*
 * Single-button variant: confirm reports success to the optional intercept callback, opens the
 * button's URL if one is set, and dismisses the dialog.
 */
package com.didi.sdk.business.core.carstatus

import android.app.Activity
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.UrlRouter
import com.didi.sdk.business.view.dialog.DialogController
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.TextUtil

/**
 * 带拦截的系统弹窗单按钮监听
 */
class SystemInterceptDialogListener(val info: DialogServiceProvider.DialogInfo.DialogButtonInfo?,val callback : DialogServiceProvider.InterceptCallback<Any>?,val activity : Activity,val dialog: DialogController) : KfDialog.ButtonClickListener {
    /**
     * This listener neither notifies the callback nor dismisses the dialog on cancel.
     */
    override fun cancel() {

    }

    override fun onConfirm() {
        if (info != null) {
            //如果拦截回掉不为空，返回成功
            if (callback != null) {
                // The callback runs before URL routing, with all arguments null.
                callback.onSuccess(null,null,null)
            }
            if (!TextUtil.isEmpty(info.url)) {
                UrlRouter.getInstance().openUrl(activity, info.url)
            }
        }
        dialog.dismiss()
    }

}
