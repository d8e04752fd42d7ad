/*
 * Builds and sends POST requests about a trip in progress. Each method fills a NetParam builder
 * with a host from RequestEnv, a server method name, POST and ThreadType.MAIN, then adds the trip
 * id and call-specific fields. It passes the result, with the caller's callback, to the shared
 * NetRequestManager and returns whatever send returns. No state is kept between calls. Position,
 * city id and microphone status are read from singletons while each request is built, so they
 * reflect the moment of the call.
 */
package travel

import com.didi.sdk.business.api.CityLocation
import com.didi.sdk.business.api.RequestEnv
import com.didi.sdk.business.core.sfc.pre.model.SFCBeginTravelResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCChangeRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCQueryRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCTravelDetailResponse
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType

/**
 * 在途行程
 */
class TravelRouteApi {

    /**
     * 获取在途行程详情的接口
     */
    fun fetchTravelDetail(travelId: String?, oid: String?, callback: NetRequestCallback<SFCTravelDetailResponse>?): Any? {
        // Only the trip id and oid are sent here; no position is attached, unlike the route,
        // invite and begin calls.
        val param = NetParam.Builder()
                .setHost(RequestEnv.getInstance().host)
                .setMethod("dGetTravelDetail")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("travel_id", travelId)
                .addParam("oid", oid)
                .build()

        // The response or failure reaches callback, which is nullable; the returned object is
        // passed through untouched from send.
        return NetRequestManager.getInstance().send(param, callback)
    }

    /**
     * 在途行程查询路线的接口
     */
    fun queryRoute(travelId: String?, callback: NetRequestCallback<SFCQueryRouteResponse>?): Any? {
        // Latitude and longitude are read from CityLocation when the request is built, so the
        // route is queried from the current position.
        val param = NetParam.Builder()
                .setHost(RequestEnv.getInstance().host)
                .setMethod("dQueryRoute")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("travel_id", travelId)
                .addParam("lat", CityLocation.getInstance().lat)
                .addParam("lng", CityLocation.getInstance().lng)
                .build()

        return NetRequestManager.getInstance().send(param, callback)
    }

    /**
     * 获取邀请详情
     */
    fun fetchInviteDetail(travelId: String?, oid: String?, orderToken: String?,
                          callback: NetRequestCallback<SFCTravelDetailResponse>?): Any? {

        // This call uses secureHost rather than host. The order token goes out under the key
        // recall_ticket, together with position and city id.
        val param = NetParam.Builder()
                .setHost(RequestEnv.getInstance().secureHost)
                .setMethod("dInviteDetail")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("travel_id", travelId)
                .addParam("oid", oid)
                .addParam("recall_ticket", orderToken)
                .addParam("lat", CityLocation.getInstance().lat)
                .addParam("lng", CityLocation.getInstance().lng)
                .addParam("city_id", CityLocation.getInstance().cityId)
                .build()

        return NetRequestManager.getInstance().send(param, callback)
    }

    /**
     * confirmtravel 接口
     */
    fun beginTravel(travelId: String?, confirmTravelFlag: Int,
                    callback: NetRequestCallback<SFCBeginTravelResponse>?): Any? {

        // mic_status becomes 1 when AudioRecordService reports the microphone on and 0 otherwise.
        // confirmTravelFlag is forwarded unchanged as confirm_travel.
        val param = NetParam.Builder()
                .setHost(RequestEnv.getInstance().host)
                .setMethod("dBeginTravel")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("travel_id", travelId)
                .addParam("mic_status",if (AudioRecordService.getInstance().isMicOn) 1 else 0)
                .addParam("confirm_travel", confirmTravelFlag)
                .addParam("lat", CityLocation.getInstance().lat)
                .addParam("lng", CityLocation.getInstance().lng)
                .addParam("city_id", CityLocation.getInstance().cityId)
                .build()

        return NetRequestManager.getInstance().send(param, callback)
    }

    /**
     * 发请求切换路线
     */
    fun changeRoutePlanning(travelId: String?, oid: String?, chType: String?,
                            callback: NetRequestCallback<SFCChangeRouteResponse>?): Any? {
        // chType is sent as ch_type without any checking, and no position is attached; the
        // callback is typed for SFCChangeRouteResponse.
        val param = NetParam.Builder()
                .setHost(RequestEnv.getInstance().host)
                .setMethod("dChangeRoutePlanning")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("travel_id", travelId)
                .addParam("oid", oid)
                .addParam("ch_type", chType)
                .build()

        return NetRequestManager.getInstance().send(param, callback)
    }
}
