package com.peltelin.driver.app

import android.app.Application
import com.didi.sdk.tools.utils.ktx.initialize
import com.didi.sdk.foundation.push.didi.DiPushCenter

/** The app's start: runs what the code says must run first, then each part's initializer. */
class DriverApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        initialize(this)
        AppServices.register(this)
        DiPushCenter.init(this)
        DiPushCenter.startup()
    }
}
