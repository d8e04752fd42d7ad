/*
 * Asks SFCChooseOrderBiz for pre-cancel travel info, and PreCancelTravelCallback posts the result
 * into the given view model.
 */
package com.didi.sdk.business.core.sfc.chooseorder.viewmodel

import com.didi.sdk.business.core.sfc.chooseorder.api.SFCChooseOrderBiz

internal suspend fun loadPreCancelTravelInfo(travelId: String, model: SFCChooseOrderViewModel) {
    SFCChooseOrderBiz.preCancelTravelInfo(travelId, PreCancelTravelCallback(model))
}
