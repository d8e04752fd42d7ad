/*
 * Starts the app's parts in a fixed order when the process is created. The utility initializer
 * runs first and the service registrations second, so every initializer after them can use what
 * AppServices bound.
 */
package com.peltelin.driver.app

import android.app.Application
import app.setup.SdkInitializer
import app.voice.VoiceSetup
import com.didi.sdk.business.api.RequestEnv
import com.didi.sdk.tools.utils.ktx.initialize
import com.didichuxing.pkg.download.core.DownloadMgr
import com.peltelin.driver.app.third.log.LogInitHelper
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.foundation.hybrid.HybridSetup
import com.peltelin.driver.app.third.map.MapInitHelper
import lifecycle.ActivityLifecycleHub

/** The app's start: runs what the code says must run first, then each part's initializer. */
class DriverApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        initialize(this)
        AppServices.register(this)
        ActivityLifecycleHub.instance.start(this)
        LogInitHelper.init(this)
        SdkInitializer.init(this)
        MapInitHelper.init(this)
        // The download manager's config carries the name of the current request environment.
        DownloadMgr.init(this, DownloadMgr.Config(RequestEnv.getInstance().getName()))
        VoiceSetup.init(this)
        DiPushCenter.init(this)
        // Push is started only after its init call on the line before.
        DiPushCenter.startup()
        ServingSetup.init(this)
        HybridSetup.init(this)
    }
}
