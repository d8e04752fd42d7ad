/*
 * Initializes the safety SDK. It picks a display style from the current theme and gives
 * SafetyManager a location provider backed by CityLocation, the security URL and that style. It
 * then routes SDK URL-open requests to WebLauncher and sets the camera-preview tip text that
 * matches the style.
 */
package app.safety

import bridge.BridgeExport
import android.content.Context
import com.didi.sdk.business.api.CityLocation
import com.didi.sdk.business.api.LogService
import com.didi.sdk.business.api.WebLauncher
import com.peltelin.driver.R
import safetyapi.LocationInfo
import safetyapi.SafetyCallback
import org.json.JSONObject
import safetysdk.SafetyManager
import theme.ThemeUtil

/**
 * desc   :安全上帝
 */
object SafetyGodInitHelper {

    private const val logTag = "SafetyGodInitHelper"
    private const val securityUrl = "https://security.example"

    @BridgeExport
    @JvmStatic
    fun init( context: Context) {
        // The style is 1 under a dark theme and 4 otherwise. The same value goes to initSdk and
        // also selects the camera tip below.
        var style=1
        if(ThemeUtil.isDarkTheme()){
            style = 1
        } else {
            style = 4
        }
        LogService.logger.info(logTag, "style is:${style}")
        SafetyManager.initSdk(context,object :
            LocationInfo{
            override fun getLat(): Double {
                // Coordinates are read from CityLocation on every call, so the SDK gets the
                // current position rather than one captured at init.
                return CityLocation.getInstance().lat
            }

            override fun getLng(): Double {

                return CityLocation.getInstance().lng
            }

            override fun getCityId(): String {
                return ""
            }


        }, securityUrl, style)
        SafetyManager.setSafetyCallback(object : SafetyCallback{
            override fun onUrlOpen(url: String) {
                WebLauncher.getInstance().openUrl(context, url);
            }

            override fun onJsonResult(jsonObject: JSONObject) {

            }

        })
        var hint = ""
        // Style 1, the dark theme, selects the kf tip string; style 4 selects the hh one.
        if (style == 1) { //安全守护
            hint = context.getString(R.string.kf_camera_permission_tips_window_content)
        }else{ // 守护
            hint = context.getString(R.string.hh_camera_permission_tips_window_content)
        }
        //设置在开启策略时，开启摄像头预览的提示语
        SafetyManager.setCameraTip(hint);
    }
}
