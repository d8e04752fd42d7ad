package com.peltelin.driver.app

import android.app.Application
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.DialogService
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import app.modesettings.ModeSettingsFragment
import driver.status.EmergencyTypeChecker
import driverstatus.DriverStatusHolder
import spi.ServiceRegistry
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
        DriverStatusHolder.getInstance().registerPage(ModeSettingsFragment::class.java, "listen_mode_settings")
        ServiceRegistry.register(GlideLoader::class.java, GlideImageLoader())
        NetServices.start(app)
    }
}
