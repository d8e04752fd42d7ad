/*
 * Requests the dGetDestCity api at the environment's base URL with only the current city id,
 * latitude and longitude, building and sending the request on the IO dispatcher and leaving the
 * response to the callback.
 */
package com.didi.sdk.business.core.sfc.selectcity.api

import com.didi.sdk.business.api.CityLocation
import com.didi.sdk.business.api.RequestEnv
import com.didi.sdk.business.core.sfc.selectcity.model.SFCDestCityResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SFCSelectCityBiz {

    suspend fun getDestCity(callback: NetRequestCallback<SFCDestCityResponse>) {
        // Moving to Dispatchers.IO keeps the builder and request() off the caller's thread, and
        // since the function returns nothing, results arrive only through callback.
        withContext(Dispatchers.IO) {
            val param = NetParam.Builder()
                .api("dGetDestCity")
                .baseUrl(
                    RequestEnv.getInstance().getBaseUrl()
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
                .build()

            NetRequestManager.getInstance()
                .request(param, callback)
        }
    }

}
