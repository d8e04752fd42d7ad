/*
 * Button listener that turns a dialog button press into a trip-end-page broadcast; the scheme type
 * is checked before the button type.
 */
package com.didi.sdk.business.core.carstatus

import android.content.Intent
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.foundation.tools.BroadcastUtil

/**
 * 拦截视图按钮回调，按按钮和跳转类型发送行程结束页广播
 */
class InterceptViewCallback : DialogServiceProvider.OnButtonActionListener {

    override fun onButtonAction(buttonType: Int, schemeType: Int, key: String?) {
        // Scheme type 4 applies whatever the button. Otherwise only button 2 sends the
        // resume-countdown broadcast, and other buttons send nothing.
        if (schemeType == 4) {
            BroadcastUtil.sendBroadcast(Intent("action_finish_trip_end_page"))
        } else {
            if (buttonType == 2) {
                BroadcastUtil.sendBroadcast(Intent("action_finish_trip_end_page_resume_countdown"))
            }
        }
    }
}
