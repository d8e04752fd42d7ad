package com.didi.sdk.business.core.sfc.chooseorder.model

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse

/** dGetSfcChooseOrderPage: the page for picking passengers' orders for one trip. */
class SFCChooseOrderResponse : BaseNetResponse() {
    var page: Page? = null

    class Page {
        var travelId: String? = null
        var title: String? = null
        var orders: List<SFCOrderResponse.Order>? = null
    }
}

/** dPreCancelTravelInfo: what cancelling the trip would mean (shown before the driver confirms). */
class SFCPreCancelTravelResponse : BaseNetResponse() {
    var travelInfo: TravelInfo? = null

    class TravelInfo {
        var travelId: String? = null
        var title: String? = null
        var content: String? = null
    }
}
