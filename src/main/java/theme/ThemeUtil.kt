package theme

import android.content.res.Configuration
import com.didi.sdk.tools.utils.ktx.appContext
import com.peltelin.driver.R

/** The app's theme: dark when the system is in night mode; the app key the business API is given. */
object ThemeUtil {
    @JvmStatic
    fun isDarkTheme(): Boolean =
        appContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    @JvmStatic
    fun getAppKey(): String = appContext.getString(R.string.app_key)
}
