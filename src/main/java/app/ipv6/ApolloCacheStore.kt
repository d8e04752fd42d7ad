package app.ipv6

import android.content.Context

/** Keeps the loaded IPv6 switches in the app's preferences ("ipv6_switch"), for the next start. */
object ApolloCacheStore {
    const val PREFS = "ipv6_switch"

    fun save(context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putBoolean("enabled", Ipv6Switch.isEnabled())
            .putBoolean("ipv6_only", Ipv6Switch.isIpv6OnlyEnabled())
            .putBoolean("address_list", Ipv6Switch.isAddressListEnabled())
            .putBoolean("nat64", Ipv6Switch.isNat64Enabled())
            .apply()
    }
}
