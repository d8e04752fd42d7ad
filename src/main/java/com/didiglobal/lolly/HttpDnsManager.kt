package com.didiglobal.lolly

import app.hostconfig.HostConfig
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap

/**
 * HTTP-DNS: resolves the configured hosts (hostNames less blackHosts) ahead of time on the DNS
 * executor and answers lookups of them from that cache. A failed job disables it
 * ([dnsDisabled]); lookups then answer null and the caller falls back to the system resolver.
 */
object HttpDnsManager {
    @Volatile
    var dnsDisabled = false

    /** When [init] ran (wall clock ms). */
    @Volatile
    var initTime = 0L

    private val cache = ConcurrentHashMap<String, List<InetAddress>>()

    fun init(config: HostConfig) {
        initTime = System.currentTimeMillis()
        dnsDisabled = false
        val hosts = config.hostNames.orEmpty() - config.blackHosts.orEmpty().toSet()
        runOnDnsExecutor {
            hosts.forEach { cache[it] = okhttp3.Dns.SYSTEM.lookup(it) }
        }
    }

    fun lookup(host: String): List<InetAddress>? = if (dnsDisabled) null else cache[host]
}
