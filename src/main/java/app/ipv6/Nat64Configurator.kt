/*
 * Records a link's NAT64 setup in a ConnectivityState: the IPv6-only and address-list checks run
 * only when their switches are on, and either can stop early; otherwise the link is parsed for a
 * NAT64 prefix.
 */
package app.ipv6

import android.net.LinkProperties
import com.didiglobal.teemo.ipstack.Nat64PrefixUtil

object Nat64Configurator {

    fun configure(linkProperties: LinkProperties?) {
        val state = ConnectivityState()
        try {
            // With this switch off the IPv6-only check is skipped and configuration goes on.
            if (Ipv6Switch.isIpv6OnlyEnabled()) {
                state.setIpv6Only(Ipv6OnlyChecker.isIpv6Only(linkProperties))
                if (!state.isIpv6Only()) {
                    return
                }
            }
            if (Ipv6Switch.isAddressListEnabled()) {
                state.setAddressList(AddressList.get(linkProperties))
                if (!state.isAddressList()) {
                    return
                }
            }
            val nat64PrefixUtil = Nat64PrefixUtil()
            // Parsing runs even when the NAT64 switch is off, so prefix and error are still
            // recorded.
            state.setNat64(nat64PrefixUtil.parse(linkProperties))
            if (!Ipv6Switch.isNat64Enabled()) {
                state.setNat64(false)
            }
            state.setPrefix(nat64PrefixUtil.getPrefix())
            state.setError(nat64PrefixUtil.getError())
        } catch (e: Throwable) {
            // A thrown error is caught here, and a null message is stored as an empty string.
            state.setError(e.message ?: "")
        } finally {
            // The collected state is published on every path, including early returns
            Ipv6Mapper.setConfig(state.getConfig())
        }
    }
}
