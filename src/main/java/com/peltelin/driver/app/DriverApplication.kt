package com.peltelin.driver.app

import android.app.Application
import com.didi.sdk.tools.utils.ktx.initialize

/** The app's start: runs what the code says must run first, then each part's initializer. */
class DriverApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        initialize(this)
        AppServices.register(this)
    }
}
