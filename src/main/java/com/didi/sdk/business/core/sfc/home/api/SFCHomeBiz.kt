/*
 * Builds and sends the SFC home page's requests. Every public method goes through send, which
 * reads the current city id, latitude and longitude from CityLocation at call time. send adds the
 * method's own params after those and hands the request and the caller's callback to
 * NetRequestManager. The methods differ only in api name and extra params, and each one's callback
 * type sets how its reply is parsed.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.CityLocation
import com.didi.sdk.business.core.sfc.home.model.CheckTravelStatusResponse
import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.business.core.sfc.home.model.SFCBusinessAreaResponse
import com.didi.sdk.business.core.sfc.home.model.SFCDestCountyResponse
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.business.core.sfc.home.model.SFCTimePickerResponse
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager

/** The SFC home page's server calls; each sends the city and position with its own params. */
object SFCHomeBiz {
    /**
     * The common params go in first and the caller's params after them. Null values in params,
     * such as a null travelId, go in as they are.
     */
    private fun send(api: String, params: Map<String, Any?>, callback: NetRequestCallback<*>) {
        // Read for each request, so a changed city or position is used on the next call.
        val location = CityLocation.getInstance()
        val param = NetParam.Builder().api(api)
            .addParam("city_id", location.cityId).addParam("lat", location.lat).addParam("lng", location.lng)
            .addParams(params).build()
        NetRequestManager.getInstance().request(param, callback)
    }

    fun index(callback: NetRequestCallback<SFCIndexResponse>) = send("dGetSfcIndex", emptyMap(), callback)

    fun acts(callback: NetRequestCallback<SFCActResponse>) = send("dGetSfcActs", emptyMap(), callback)

    fun travelList(callback: NetRequestCallback<SFCTravelResponse>) = send("dGetTravelList", emptyMap(), callback)

    /**
     * A null travelId is still put in the map under travel_id.
     */
    fun businessArea(travelId: String?, callback: NetRequestCallback<SFCBusinessAreaResponse>) =
        send("dGetBusinessArea", mapOf("travel_id" to travelId), callback)

    fun destCounty(travelId: String?, callback: NetRequestCallback<SFCDestCountyResponse>) =
        send("dGetDestCounty", mapOf("travel_id" to travelId), callback)

    /** One tab of the match list: [tab] is the tab's position, [travelId] null for the home list. */
    fun orderList(travelId: String?, tab: Int, callback: NetRequestCallback<SFCOrderResponse>) =
        send("dGetSfcOrderList", mapOf("travel_id" to travelId, "tab" to tab), callback)

    /**
     * Times for one passenger order; OrderInviteManager calls this before an invite.
     */
    fun timePicker(oid: String, callback: NetRequestCallback<SFCTimePickerResponse>) =
        send("dGetSfcTimePicker", mapOf("oid" to oid), callback)

    /**
     * Parsed as a bare BaseNetResponse, so the caller gets only the base fields, such as errmsg.
     */
    fun checkStriveOrder(oid: String, callback: NetRequestCallback<BaseNetResponse>) =
        send("dCheckStriveOrder", mapOf("oid" to oid), callback)

    /**
     * Unlike businessArea and destCounty, this call takes a non-null trip id.
     */
    fun checkTravelStatus(travelId: String, callback: NetRequestCallback<CheckTravelStatusResponse>) =
        send("dCheckTravelStatus", mapOf("travel_id" to travelId), callback)
}
