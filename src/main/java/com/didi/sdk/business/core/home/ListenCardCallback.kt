/*
 * Handles the result of a listen-card operation by showing a toast chosen by the card's type code.
 * On success, the auto-grab and lucky-box cards share one confirmation and the
 * realtime-destination card gets another, then HomeListenApi is always asked to refresh. On error,
 * each card gets a matching error toast, and no refresh is made.
 */
package com.didi.sdk.business.core.home

import com.didi.sdk.business.api.ToastHelper
import com.didi.sdk.business.core.home.api.HomeListenApi
import com.didi.sdk.business.core.home.model.HomeListenAssistant
import listen.ListenOperation

class ListenCardCallback(private val cardType: Int) :
    ListenOperation.Callback {

    override fun onSuccess() {
        when (cardType) {
            HomeListenAssistant.ListenCardType.AUTO_GRAB_STATUS.code, HomeListenAssistant.ListenCardType.LUCKY_BOX_STATUS.code -> {
                ToastHelper.getInstance()
                    .showToast(R.string.hh_home_opened_already)
            }
            HomeListenAssistant.ListenCardType.REALTIME_DEST_STATUS.code -> {
                ToastHelper.getInstance()
                    .showToast(R.string.hh_home_kf_home_v2_listen_card_close_on_the_way_order)
            }
        }
        // Runs for every card type, including codes that match neither branch and so show no
        // toast.
        HomeListenApi.getInstance().refresh()
    }

    override fun onError(errno: Int, errmsg: String?) {
        when (cardType) {
            HomeListenAssistant.ListenCardType.AUTO_GRAB_STATUS.code, HomeListenAssistant.ListenCardType.LUCKY_BOX_STATUS.code -> {
                ToastHelper.getInstance()
                    .showErrorToast(R.string.hh_home_new_state_detect_auto_grab_error_tips)
            }
            HomeListenAssistant.ListenCardType.REALTIME_DEST_STATUS.code -> {
                ToastHelper.getInstance()
                    .showErrorToast(R.string.hh_home_listen_card_close_on_the_way_order_error)
            }
        }
    }
}
