/*
 * Sends the choose-order page's two requests for one trip. Each request carries only its api name
 * and travel_id. The result goes to the caller's callback.
 */
package com.didi.sdk.business.core.sfc.chooseorder.api

import com.didi.sdk.business.core.sfc.chooseorder.model.SFCChooseOrderResponse
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCPreCancelTravelResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager

/** The choose-order page's server calls for one trip. */
object SFCChooseOrderBiz {
    /**
     * Shared by both calls; the public methods fix which reply type each api is parsed into.
     */
    private fun send(api: String, travelId: String, callback: NetRequestCallback<*>) {
        NetRequestManager.getInstance().request(NetParam.Builder().api(api).addParam("travel_id", travelId).build(), callback)
    }

    /**
     * Loads the trip's page of orders to choose from.
     */
    fun sfcChooseOrderPage(travelId: String, callback: NetRequestCallback<SFCChooseOrderResponse>) =
        send("dGetSfcChooseOrderPage", travelId, callback)

    /**
     * Loads what cancelling the trip would mean, shown before the driver confirms.
     */
    fun preCancelTravelInfo(travelId: String, callback: NetRequestCallback<SFCPreCancelTravelResponse>) =
        send("dPreCancelTravelInfo", travelId, callback)
}
