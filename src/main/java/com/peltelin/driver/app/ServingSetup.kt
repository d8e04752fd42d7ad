package com.peltelin.driver.app

import android.app.Application
import app.jvmti.JvmTiCore
import app.safety.SafetyGodInitHelper
import app.watermark.WatermarkSetup
import com.didi.sdk.business.api.InitConfig
import com.didi.sdk.business.api.LoginApi
import com.didi.sdk.business.api.SecurityReportApi
import com.peltelin.driver.util.MemoryDetectManager
import passport.PassportTracker
import spi.ServiceRegistry

/** The serving area's start: security and safety SDKs, watermark, JVMTI, memory report, login tracking. */
object ServingSetup {
    /** The setting that picks the security SDK's common mode (default true). */
    const val SECURITY_COMMON = "driver.security.common"

    private val loginTracker = LoginApi.LoginStateListener { isLogin -> if (isLogin) PassportTracker.reportLogin() }

    fun init(app: Application) {
        val common = System.getProperty(SECURITY_COMMON, "true").toBoolean()
        ServiceRegistry.load(SecurityReportApi::class.java).forEach { it.init(InitConfig(app, common)) }
        SafetyGodInitHelper.init(app)
        WatermarkSetup.init(app)
        JvmTiCore.init(app)
        MemoryDetectManager.startTimer()
        LoginApi.addLoginStateListener(loginTracker)
    }
}
