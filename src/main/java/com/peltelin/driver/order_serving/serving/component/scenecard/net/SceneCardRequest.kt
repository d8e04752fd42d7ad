/*
 * Builds a POST request to the dGetSceneCard API with the order id and current city id, then sends
 * it through the shared request manager with the caller's callback.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.net

import com.didi.sdk.business.api.CityLocation
import com.didi.sdk.business.api.RequestEnv
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse

/**
 * 场景卡片请求
 */
class SceneCardRequest {

    /**
     * 请求场景卡片
     */
    fun requestSceneCard(orderId: String?, callback: NetRequestCallback<SceneCardResponse>): Any? {
        // The base URL and city id are read from their singletons on every call, so each request
        // uses the environment and city current at that moment.
        val netParam = NetParam.Builder()
            .setBaseUrl(RequestEnv.getInstance().getBaseUrl())
            .setApi("dGetSceneCard")
            .setRequestType(NetRequestType.POST)
            .setThreadType(ThreadType.MAIN)
            .addParam("oid", orderId)
            .addParam("city_id", CityLocation.getInstance().cityId)
            .build()

        // Returns whatever sendRequest returns, passed through unchanged.
        return NetRequestManager.getInstance().sendRequest(netParam, callback)
    }
}
