/*
 * Starts the app's shared services from one call to register. It first starts the business facade.
 * It then starts the foreground-state monitor. Next it binds each service interface to an
 * implementation in ServiceRegistry and maps the mode-settings page in DriverStatusHolder. Last,
 * it starts the network parts through NetServices. The push, receiver and report objects are held
 * as fields of the object, so every register call binds the same instances. MessageReceiver is
 * registered twice, first with the security-call receiver and then with the extend-record
 * receiver.
 */
package com.peltelin.driver.app

import android.app.Application
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.DialogService
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.ForegroundStateMonitor
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import app.modesettings.ModeSettingsFragment
import driver.status.EmergencyTypeChecker
import driverstatus.DriverStatusHolder
import spi.ServiceRegistry
import app.securityreport.SecurityReportService
import com.didi.sdk.business.api.SecurityReportApi
import com.didi.flp.v3.VDRLocationPlugin
import com.didichuxing.bigdata.dp.locsdk.common.DLocationPlugin
import statuspolicy.StatusPolicy
import zenvoro.GlideImageLoader
import zenvoro.GlideLoader
import app.order.recorder.OrderServingExtendRecordDmcMsgReceiver
import app.push.MessageReceiver
import app.push.PushApi
import app.push.MarketingMsgPushListener
import com.didi.sdk.foundation.push.didi.DiPushService
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.peltelin.driver.smartcall.SecurityCallReceiver

/** The app's registrations at start: the business facade's tracking, then the SPI services. */
object AppServices {
    private val pushService = DiPushService()
    private val securityCallReceiver = SecurityCallReceiver()
    private val extendRecordReceiver = OrderServingExtendRecordDmcMsgReceiver()
    private val marketingMsgListener = MarketingMsgPushListener()
    private val securityReportService = SecurityReportService()

    /**
     * DriverApplication.onCreate calls this right after the utility initializer and before the
     * lifecycle hub, logging and SDK set-up, so those later steps can find these bindings.
     */
    fun register(app: Application) {
        BusinessApi.getInstance().start(app)
        ServiceRegistry.register(DialogServiceProvider::class.java, DialogService.getInstance())
        ForegroundStateMonitor.getInstance().start(app)
        ServiceRegistry.register(OnlineStateBusinessServiceProvider::class.java, OnlineStateBusinessService.getInstance())
        ServiceRegistry.register(StatusPolicy::class.java, EmergencyTypeChecker())
        ServiceRegistry.register(DLocationPlugin::class.java, VDRLocationPlugin.getInstance())
        DriverStatusHolder.getInstance().registerPage(ModeSettingsFragment::class.java, "listen_mode_settings")
        ServiceRegistry.register(GlideLoader::class.java, GlideImageLoader())
        ServiceRegistry.register(PushApi::class.java, pushService)
        ServiceRegistry.register(MessageReceiver::class.java, securityCallReceiver)
        ServiceRegistry.register(MessageReceiver::class.java, extendRecordReceiver)
        ServiceRegistry.register(DiPushListener::class.java, marketingMsgListener)
        ServiceRegistry.register(SecurityReportApi::class.java, securityReportService)
        // Network start-up runs last, after every ServiceRegistry binding above is in place.
        NetServices.start(app)
    }
}
