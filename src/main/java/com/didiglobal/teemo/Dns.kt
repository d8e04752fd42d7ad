package com.didiglobal.teemo

import app.ipv6.Ipv6Mapper
import com.didiglobal.lolly.HttpDnsManager

/**
 * The app's DNS (the okhttp client of NetRequestManager and the pings use it): the HTTP-DNS cache
 * when it holds the host, else the system resolver; IPv4 answers then go through the NAT64 mapper
 * (loopback answers don't: they never leave this machine).
 */
object Dns {
    @JvmField
    val resolver = okhttp3.Dns { host ->
        val addresses = HttpDnsManager.lookup(host) ?: okhttp3.Dns.SYSTEM.lookup(host)
        if (addresses.all { it.isLoopbackAddress }) addresses else Ipv6Mapper.mapAddresses(addresses)
    }
}
