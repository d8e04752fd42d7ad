/*
 * invite first builds a StartSelectPsgStartTimeCallback with the caller's listener and the invite
 * details. It then asks SFCHomeBiz.timePicker for the order's times. A reply and a failure both go
 * to that callback, a failure as null data with the server's message. createInvite is the separate
 * step that sends the chosen parameters as dCreateInvite. Success is silent, and a refusal shows
 * the message as a toast.
 */
package com.didi.sdk.business.core.sfc.home.util.invite

import com.didi.sdk.business.api.ToastUtil
import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz
import com.didi.sdk.business.core.sfc.home.model.SFCTimePickerResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import invite.InviteRequestParams

/**
 * Invites a passenger's order onto the driver's trip: asks the server which start times the invite
 * may take, lets the driver pick one (StartSelectPsgStartTimeCallback) and creates the invite.
 */
object OrderInviteManager {
    interface InviteCallback {
        /**
         * errmsg defaults to null, so a success report can leave it out.
         */
        fun onInviteResult(oid: String, success: Boolean, errmsg: String? = null)
    }

    fun invite(oid: String, param: InviteRequestParams?, seatCount: Int?, gvid: String?, listener: InviteCallback) {
        // Built before the request so that both reply paths call the same handler, passing data
        // and message.
        val onTimes = StartSelectPsgStartTimeCallback(listener, oid, param, seatCount, gvid)
        SFCHomeBiz.timePicker(oid, object : NetRequestCallback<SFCTimePickerResponse> {
            // A reply without data reaches onTimes as null plus any errmsg, the same shape as the
            // error path.
            override fun onReceiveResponse(url: String?, response: SFCTimePickerResponse?) = onTimes(response?.data, response?.errmsg)

            override fun onReceiveError(url: String?, response: BaseNetResponse?) = onTimes(null, response?.errmsg)
        })
    }

    /** Sends the invite ("dCreateInvite"); a refusal shows the server's message. */
    fun createInvite(params: InviteRequestParams) {
        // Every value comes from params; seat_count and gvid are read from params here, not from
        // invite's arguments.
        val param = NetParam.Builder().api("dCreateInvite")
            .addParam("start_poi", params.startPoi()).addParam("end_poi", params.endPoi())
            .addParam("departure_time", params.selectTime()).addParam("seat_count", params.seatCount())
            .addParam("gvid", params.gvid()).addParam("route_id", params.routeId())
            .addParam("extra_info", params.extraInfo()).build()
        NetRequestManager.getInstance().request(param, object : NetRequestCallback<BaseNetResponse> {
            // Nothing is reported on success; this method gives the caller no result.
            override fun onReceiveResponse(url: String?, response: BaseNetResponse?) {}

            override fun onReceiveError(url: String?, response: BaseNetResponse?) {
                // errmsg may be null, and it is passed to the toast as it is.
                ToastUtil.getInstance().showToast(response?.errmsg)
            }
        })
    }
}
