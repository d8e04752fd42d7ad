/*
 * Tells from a link's properties whether the network is IPv6-only.
 */
package app.ipv6

import android.net.LinkProperties

interface Ipv6Check {
    fun isIpv6Only(linkProperties: LinkProperties?): Boolean
}
