/*
 * Listener for the old two-button intercept dialog. Cancel opens right_url and confirm opens
 * left_url, and each then dismisses the dialog. The URL is opened before the dialog is dismissed.
 */
package com.didi.sdk.business.core.carstatus

import android.content.Context
import com.didi.sdk.business.api.UrlRouter
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.view.dialog.DialogController
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.TextUtil

/**
 * 旧版拦截弹窗按钮回调
 */
class OldInterceptDialogListener(val data: OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.SetOnlineStatusData, val dialog: DialogController, val context: Context?) : KfDialog.ButtonClickListener {
    override fun cancel() {
        val url = data.right_url
        openUrl(url)
        dialog.dismiss()
    }

    override fun onConfirm() {
        val url = data.left_url
        openUrl(url)
        dialog.dismiss()
    }

    /**
     * Routing is skipped when the context is null or the url is empty. The caller still dismisses
     * the dialog, with nothing opened.
     */
    private fun openUrl(url : String?){
        if (context != null) {
            if (!TextUtil.isEmpty(url)) {
                UrlRouter.getInstance().openUrl(context, url)
            }
        }
    }
}
