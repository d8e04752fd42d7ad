package com.peltelin.driver.app

import android.app.Application
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.DialogService
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.ForegroundStateMonitor
import spi.ServiceRegistry

/** The app's registrations at start: the business facade's tracking, then the SPI services. */
object AppServices {
    fun register(app: Application) {
        BusinessApi.getInstance().start(app)
        ServiceRegistry.register(DialogServiceProvider::class.java, DialogService.getInstance())
        ForegroundStateMonitor.getInstance().start(app)
    }
}
