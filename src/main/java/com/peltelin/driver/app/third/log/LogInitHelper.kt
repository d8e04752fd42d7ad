/*
 * Starts the shared log service with a config built from the application context, the debug flag,
 * a fixed collection URL and the current user's phone and uid. It also registers a callback that
 * turns a throwable into a crash message.
 */
package com.peltelin.driver.app.third.log

import android.app.Application
import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.api.LogConfig
import com.didi.sdk.business.api.LogService
import com.didi.sdk.business.api.UserInfo
import com.peltelin.driver.util.CrashMessageHelper

/**
 * 日志初始化 Helper
 */
object LogInitHelper {

    @JvmStatic
    fun init(app: Application) {
        // Phone and uid are read once, when this config is built, and become empty strings when
        // null. The crash callback only runs later, with each throwable, and hands it to
        // CrashMessageHelper together with the app context.
        LogService.getInstance().start(
            LogConfig.Builder()
                .setContext(app)
                .setDebuggable(AppConfig.getInstance().isDebuggable)
                .setUrl("https://catchdata.example/")
                .setPhone(UserInfo.getInstance().phone ?: "")
                .setUid(UserInfo.getInstance().uid ?: "")
                .setCrashMessageProvider { throwable ->
                    CrashMessageHelper.createCrashMessage(
                        app,
                        throwable,
                    )
                }
                .build(),
        )
    }
}
