/*
 * Asks SFCChooseOrderBiz for the choose-order page, and SfcChooseOrderCallback posts the outcome
 * into the given view model.
 */
package com.didi.sdk.business.core.sfc.chooseorder.viewmodel

import com.didi.sdk.business.core.sfc.chooseorder.api.SFCChooseOrderBiz

internal suspend fun loadSfcChooseOrderPage(travelId: String, model: SFCChooseOrderViewModel) {
    SFCChooseOrderBiz.sfcChooseOrderPage(travelId, SfcChooseOrderCallback(model))
}
