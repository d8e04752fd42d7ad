// Stand-in for the offline-package download SDK's DownloadMgr (an outside SDK of the maker): it holds
// the context and the config that the app starts it with; it downloads nothing.
package com.didichuxing.pkg.download.core

import android.content.Context

object DownloadMgr {
    @JvmStatic
    lateinit var context: Context
        private set
    private var config = Config("")

    class Config(private val xEnv: String) {
        fun getXEnv(): String = xEnv
    }

    @JvmStatic
    fun init(context: Context, config: Config) {
        this.context = context.applicationContext
        this.config = config
    }

    @JvmStatic
    fun getConfig(): Config = config
}
