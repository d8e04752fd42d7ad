/*
 * Forwards a server-configured API callback by turning the ApiCallbackInfo into a NetParam and
 * handing it to BizServerConfigBiz.request without reading the response. buildCallbackParam
 * returns null when the callback URL is empty, so nothing is sent. Otherwise it sets the URL and,
 * if a param map exists, refreshes the location keys it already holds with current CityLocation
 * values before attaching the map.
 */
package com.didi.sdk.business.config

import bridge.BridgeExport
import com.didi.sdk.business.api.CityLocation
import com.didi.sdk.business.api.ConfigServiceProvider.ApiCallbackInfo
import com.didi.sdk.business.config.api.BizServerConfigBiz
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.tools.utils.TextUtil

object CommonApiCallbackConfig {

    /**
     * city_id 参数的key
     */
    private const val EXTRA_PARAM_CITY_ID = "city_id"
    /**
     * lat 参数的key
     */
    private const val EXTRA_PARAM_LAT = "lat"
    /**
     * lng 参数的key
     */
    private const val EXTRA_PARAM_LNG = "lng"


    /**
     * 接收业务服务配置的API回调
     */
    @BridgeExport
    @JvmStatic
    fun sendApiCallback(info: ApiCallbackInfo?) {
        buildCallbackParam(info)?.let {
            //直接发送即可，无需处理返回结果
            BizServerConfigBiz.request(it)
        }
    }

    private fun buildCallbackParam(info: ApiCallbackInfo?): NetParam? {
        // An info of null also lands here, because the safe call makes the URL null.
        return if (TextUtil.isEmpty(info?.callbackUrl)) {
            null
        } else {
            NetParam.Builder().apply {
                //填充必须的参数
                setUrl(info?.callbackUrl)
                // When callbackParam is null, the request carries only the URL and no params.
                info?.callbackParam?.let {

                    // Only keys already present are replaced, so the caller's map decides which
                    // location fields are sent; the writes go into that map itself.
                    if (it.containsKey(EXTRA_PARAM_CITY_ID)) {
                        //如果包含city_id那么传递最新的city_id
                        it[EXTRA_PARAM_CITY_ID] = CityLocation.getInstance().getCityId()
                    }

                    // Latitude and longitude are refreshed only as a pair, so a map holding just
                    // "lat" keeps its original value.
                    if (it.containsKey(EXTRA_PARAM_LAT) && it.containsKey(EXTRA_PARAM_LNG)) {
                        //包含了经纬度，那么传递最新的经纬度
                        it[EXTRA_PARAM_LAT] = CityLocation.getInstance().getLat()
                        it[EXTRA_PARAM_LNG] = CityLocation.getInstance().getLng()
                    }

                    //回填其他参数
                    setParams(it)
                }
            }.build()
        }
    }
}
