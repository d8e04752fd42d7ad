package com.didi.sdk.business.core.sfc.pre.model

import com.didi.sdk.foundation.net.BaseNetResponse

/** dGetTravelDetail / dInviteDetail: the trip on its way and its passengers' orders. */
class SFCTravelDetailResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        var travelId: String? = null
        var status: Int? = null
        var orderIds: List<String>? = null
    }
}

/** dQueryRoute: the route of the trip from the driver's position. */
class SFCQueryRouteResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        var routeId: String? = null
        var distance: Int? = null
        var eta: Int? = null
    }
}

/** dBeginTravel: the trip's status after the start. */
class SFCBeginTravelResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        var status: Int? = null
    }
}

/** dChangeRoutePlanning: the route chosen after the switch. */
class SFCChangeRouteResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        var routeId: String? = null
    }
}
