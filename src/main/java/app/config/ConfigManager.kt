package app.config

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's native-agent settings, kept in the preferences "app_config": whether the ABI check is on
 * ("abi_check_enabled", off by default) and the ABIs it allows ("allowed_abis").
 */
object ConfigManager {
    private var prefs: SharedPreferences? = null

    @JvmStatic
    fun init(context: Context) {
        prefs = context.getSharedPreferences("app_config", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun isAbiCheckEnabled(): Boolean = prefs?.getBoolean("abi_check_enabled", false) ?: false

    @JvmStatic
    fun getAllowedAbis(): Collection<String> = prefs?.getStringSet("allowed_abis", null) ?: emptySet()
}
