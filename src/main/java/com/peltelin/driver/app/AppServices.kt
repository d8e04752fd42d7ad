package com.peltelin.driver.app

import android.app.Application
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.DialogService
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import driver.status.EmergencyTypeChecker
import spi.ServiceRegistry
import com.didi.flp.v3.VDRLocationPlugin
import com.didichuxing.bigdata.dp.locsdk.common.DLocationPlugin
import statuspolicy.StatusPolicy
import zenvoro.GlideImageLoader
import zenvoro.GlideLoader

/** The app's registrations at start: the business facade's tracking, then the SPI services. */
object AppServices {
    fun register(app: Application) {
        BusinessApi.getInstance().start(app)
        ServiceRegistry.register(DialogServiceProvider::class.java, DialogService.getInstance())
        ServiceRegistry.register(OnlineStateBusinessServiceProvider::class.java, OnlineStateBusinessService.getInstance())
        ServiceRegistry.register(StatusPolicy::class.java, EmergencyTypeChecker())
        ServiceRegistry.register(DLocationPlugin::class.java, VDRLocationPlugin.getInstance())
        ServiceRegistry.register(GlideLoader::class.java, GlideImageLoader())
        NetServices.start(app)
    }
}
