/*
 * Declares two extra callbacks on top of OnPayMethodClickListener: a click on a guide entry at a
 * list position, and a guide model update.
 */
package com.kf.universal.pay.onecar.view.listener

import androidx.annotation.Nullable
import com.kf.universal.pay.sdk.method.model.SignGuideModel

interface OnPayWithGuideSignListener: OnPayMethodClickListener {

    /**
     * 点击快捷支付下的开通抄底支付
     */
    fun onGuideSignClick(position: Int, guideModel: SignGuideModel, isLast: Boolean)

    fun onSignGuideUpdate(@Nullable signGuideModel: SignGuideModel)

}
