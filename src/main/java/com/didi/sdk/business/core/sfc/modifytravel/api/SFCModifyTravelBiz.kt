/*
 * Builds a request for the dUpdateTravel api against the environment's base URL, attaching the
 * current city id, latitude and longitude plus any caller-supplied parameters, and passes it with
 * the callback to the shared request manager on the IO dispatcher.
 */
package com.didi.sdk.business.core.sfc.modifytravel.api

import com.didi.sdk.business.api.CityLocation
import com.didi.sdk.business.api.RequestEnv
import com.didi.sdk.business.core.sfc.modifytravel.model.SFCModifyTravelResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SFCModifyTravelBiz {

    suspend fun updateTravel(
        params: Map<String, Any?>,
        callback: NetRequestCallback<SFCModifyTravelResponse>
    ) {
        withContext(Dispatchers.IO) {
            // Location values are read from CityLocation when the call runs, and params is added
            // last, so NetParam.Builder decides whether a repeated key overrides city_id, lat or
            // lng.
            val param = NetParam.Builder()
                .api("dUpdateTravel")
                .baseUrl(
                    RequestEnv.getInstance()
                        .getBaseUrl()
                )
                .addParam(
                    "city_id",
                    CityLocation.getInstance().cityId
                )
                .addParam(
                    "lat",
                    CityLocation.getInstance()
                        .getLat()
                )
                .addParam(
                    "lng",
                    CityLocation.getInstance()
                        .getLng()
                )
                .addParams(params)
                .build()

            NetRequestManager.getInstance()
                .request(param, callback)
        }
    }

}
