package app.ipv6

import android.net.LinkProperties

/** Whether the link has an address list to work with: at least one address and one DNS server. */
object AddressList {
    fun get(linkProperties: LinkProperties?): Boolean =
        linkProperties != null && linkProperties.linkAddresses.isNotEmpty() && linkProperties.dnsServers.isNotEmpty()
}
