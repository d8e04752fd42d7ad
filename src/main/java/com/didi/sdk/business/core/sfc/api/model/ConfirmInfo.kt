package com.didi.sdk.business.core.sfc.api.model

/** What the car and seat confirm dialog offers: the driver's cars and the seat count. */
class ConfirmInfo {
    var title: String? = null
    var seatInfo: SeatInfo? = null
    var carItems: List<CarItem>? = null

    class SeatInfo {
        var title: String? = null
        var seatCount: Int? = null
    }

    class CarItem {
        var carId: String? = null
        var displayName: String? = null
    }
}
