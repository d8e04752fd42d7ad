/*
 * Registers a config provider with the business API singleton when the bridge-exported init runs.
 * Each getter computes its value at call time rather than once at registration.
 */
package app.setup

import android.app.Application
import bridge.BridgeExport
import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.RequestEnv
import com.didi.sdk.business.api.Session
import theme.ThemeUtil

object SdkInitializer {
    @BridgeExport
    fun init(app: Application) {
        BusinessApi.instance().setConfig(object : ApiConfig.Provider {
            override fun getAppKey(): String =
                ThemeUtil.getAppKey()

            // Rebuilt on every call, so a driver id that changes in the session after init shows
            // up in later prefixes.
            override fun getCodePrefix(): String =
                "101-${Session.instance().getDriverId()}-001"

            override fun getType(): Int = 2

            override fun getPayHost(): String =
                RequestEnv.instance().getPayHost()
        })
    }
}
