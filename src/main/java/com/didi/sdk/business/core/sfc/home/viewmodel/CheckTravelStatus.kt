/*
 * Wraps a three-value lambda in a network callback and starts the travel-status check request.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz

suspend fun checkTravelStatus(travelId: String, block: (status: Boolean?, travelStatus: Int?, message: String?) -> Unit) {
    SFCHomeBiz.checkTravelStatus(travelId, CheckTravelStatusCallback(block))
}
