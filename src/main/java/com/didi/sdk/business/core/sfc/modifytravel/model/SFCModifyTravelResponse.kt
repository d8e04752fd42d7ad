package com.didi.sdk.business.core.sfc.modifytravel.model

import com.didi.sdk.foundation.net.BaseNetResponse

/** dUpdateTravel: the trip as the server stored it after the change. */
class SFCModifyTravelResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        var travelId: String? = null
        var departureTime: Long? = null
        var seatCount: Int? = null
    }
}
