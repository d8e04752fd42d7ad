package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import tagflow.TagItem

/** dGetSfcIndex: the SFC home head (title, seat/route settings shown on the home page). */
class SFCIndexResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        var title: String? = null
        var subtitle: String? = null
        var signed: Boolean? = null
    }
}

/** dGetSfcActs: the activity banners of the SFC home page. */
class SFCActResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        var acts: List<Act>? = null
    }

    class Act {
        var title: String? = null
        var linkUrl: String? = null
    }
}

/** dGetTravelList: the driver's published trips. */
class SFCTravelResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        var travels: List<Travel>? = null
    }

    class Travel {
        var travelId: String? = null
        var status: Int? = null
        var departureText: String? = null
    }
}

/** dGetBusinessArea: the areas the driver can filter the match list by. */
class SFCBusinessAreaResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        var areas: List<Area>? = null
    }

    class Area {
        var areaId: String? = null
        var name: String? = null
    }
}

/** dGetDestCounty: the destination counties of the match list. */
class SFCDestCountyResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        var countyInfo: List<County>? = null
    }

    class County {
        var countyId: String? = null
        var name: String? = null
    }
}

/** dCheckTravelStatus: the trip's current status. */
class CheckTravelStatusResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        var status: Int? = null
    }
}

/** dGetSfcOrderList: one page of orders matching a trip (or nearby orders for the home page). */
class SFCOrderResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        var orders: List<Order>? = null
    }

    class Order {
        var baseInfo: BaseInfo? = null
        var matchInfo: Text? = null
        var departureTime: Text? = null
        var priceInfo: Text? = null
        var inviteButton: Text? = null
        var tags: List<TagItem>? = null
        var topRightTag: TopRightTag? = null
    }

    class BaseInfo {
        var orderId: String? = null
        var fromAddress: String? = null
        var fromDistance: String? = null
        var toAddress: String? = null
        var toDistance: String? = null
    }

    class Text {
        var text: String? = null
    }

    class TopRightTag {
        var show: Boolean? = null
        var text: String? = null
        var textColor: String? = null
        var startColor: String? = null
        var endColor: String? = null
    }
}
