/*
 * Decides whether a link's addresses are all IPv6, ignoring addresses whose host address is null
 * or empty.
 */
package app.ipv6

import android.net.LinkProperties
import com.peltelin.driver.util.AddressUtil
import java.net.Inet6Address

object Ipv6OnlyChecker : Ipv6Check {

    // True when at least one address has a host address and every such address is IPv6
    override fun isIpv6Only(linkProperties: LinkProperties?): Boolean {
        var isValidAddress = false
        // A null link or a null address list gives false.
        val inetAddressList = linkProperties?.linkAddresses?.map { linkAddress ->
            linkAddress.address
        } ?: return false
        for (inetAddress in inetAddressList) {
            val hostAddress = AddressUtil.getHostAddress(inetAddress)
            // Skipped entries neither count as IPv6 nor disqualify the link.
            if (hostAddress.isNullOrEmpty()) {
                continue
            }
            if (inetAddress is Inet6Address) {
                isValidAddress = true
            } else {
                // Any one non-IPv6 address with a host address ends the check with false.
                return false
            }
        }
        // Stays false when the list is empty or every entry was skipped.
        return isValidAddress
    }
}
