/*
 * Registers one configuration object with WatermarkManager whose getters read the user, session,
 * city, profile and app singletons each time they are called, so answers follow the current login
 * rather than a copy taken at init. Both entry points are static and bridge-exported, and release
 * hands teardown to the manager.
 */
package app.watermark

import bridge.BridgeExport
import android.app.Application
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.CityLocation
import com.didi.sdk.business.api.UserProfile
import com.didi.sdk.business.api.UserSession
import com.didi.sdk.foundation.hybrid.view.HybridView
import com.didi.sdk.business.api.Passport
import watermarkapi.WatermarkConfig
import watermarkkit.WatermarkManager

/**
 * 水印框架初始化配置
 */
object WatermarkSetup {

    @BridgeExport
    @JvmStatic
    fun init(application: Application) {
        WatermarkManager.init(object : WatermarkConfig {

            override fun getApplication(): Application = application

            override fun getUserId(): String? {
                return Passport.getInstance().getUserId()
            }

            override fun getToken(): String? {
                return UserSession.getInstance().getToken()
            }

            override fun getPlatformType(): Int {
                // Falls back to 2 when the platform type is missing or not numeric
                return AppInfo.getInstance().getPlatformType()?.toIntOrNull() ?: 2
            }

            override fun getCityId(): String? {
                return CityLocation.getInstance().getCityId()
            }

            override fun getPhone(): String? {
                return UserProfile.getInstance().getPhone()
            }

            // A HybridView is named by its model's title, or an empty string if the model or title
            // is null; any other container is named by the simple name of its runtime class.
            override fun getPageName(container: Any): String {
                when (container) {
                    is HybridView -> return container.getHybridModel()?.getTitle() ?: ""
                    else -> {}
                }
                return container.javaClass.simpleName
            }

            override fun getAppVersion(): String {
                return AppInfo.getInstance().getVersionName()
            }

            // Supplies no extra parameters.
            override fun getExtraParams(): HashMap<String, Any>? {
                return null
            }

            // The endpoint and switch key come from the constants below, so changing those
            // constants changes what the manager receives.
            override fun getApiUrl(): String = API_URL

            override fun getApolloKey(): String = APOLLO_KEY
        })
    }

    @BridgeExport
    @JvmStatic
    fun release() {
        WatermarkManager.release()
    }

    const val API_URL = "https://watermark-service.example/api/driver/watermark/getImage"

    /** Apollo 实验开关 key */
    const val APOLLO_KEY = "driver_watermark_enable"
}
