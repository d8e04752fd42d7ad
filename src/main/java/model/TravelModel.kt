package model

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse

/** Rows of the SFC lists: an [Item] is one order card. */
class TravelModel {
    class Item(val order: SFCOrderResponse.Order?)
}
