/*
 * Configures the shared map service with the application context, a source type and a supplier of
 * driver details. The supplier calls createDriverInfo. That method copies values from the user,
 * city and app config singletons, plus fixed map constants, into a new SugDriverInfo.
 */
package com.peltelin.driver.app.third.map

import android.app.Application
import com.didi.map.sug.business.data.SugDriverInfo
import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.api.CityLocation
import com.didi.sdk.business.api.MapConfig
import com.didi.sdk.business.api.MapService
import com.didi.sdk.business.api.UserInfo
import com.didi.sdk.foundation.protobuf.SourceType

/**
 * 地图初始化 Helper
 */
object MapInitHelper {

    private const val MAP_ACCESS_KEY = "YOUR_MAP_ACCESS_KEY"
    private const val MAP_PRODUCT_ID = 598

    @JvmStatic
    fun init(app: Application) {
        MapService.getInstance().setConfig(
            MapConfig.Builder()
                .setContext(app)
                .setSourceType(SourceType.SourceTypeHonghu)
                .setDriverInfoSupplier {
                    // The driver info is built inside the supplier rather than passed in as a
                    // value. User and config fields are therefore read whenever the map service
                    // invokes it, not when init runs.
                    createDriverInfo()
                }
                .build(),
        )
    }

    /**
     * 创建司机信息实例
     */
    @JvmStatic
    private fun createDriverInfo(): SugDriverInfo {
        // Each call returns a new instance. Changes made later to UserInfo or AppConfig show up
        // only in instances created after them.
        return SugDriverInfo().apply {
            val userInfo = UserInfo.getInstance()
            token = userInfo.token
            driverId = userInfo.id
            driverPhoneNum = userInfo.phone
            ticket = userInfo.ticket
            cityName = CityLocation.getInstance().cityId
            bizType = AppConfig.getInstance().bizType
            roadDestDist = 3000
            accKey = MAP_ACCESS_KEY
            productId = MAP_PRODUCT_ID
            accessKeyId = AppConfig.getInstance().accessKeyId
            companyId = AppConfig.getInstance().companyId
            appMarketChannel = AppConfig.getInstance().appMarketChannel
            caseId = "1"
            textCursorColor =
                AppConfig.getInstance().textCursorColor
        }
    }
}
