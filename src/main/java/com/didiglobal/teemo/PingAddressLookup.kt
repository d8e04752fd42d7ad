package com.didiglobal.teemo

import java.net.InetAddress

/**
 * Resolves [host], returning null when the lookup fails.
 */
internal suspend inline fun lookupAddresses(host: String): List<InetAddress>? = try {
    logMessage("Detector, ping, dns解析 开始,")
    // Any Throwable from the lookup is logged and turned into a null result.
    Dns.resolver.lookup(host)
} catch (ex: Throwable) {
    reportError("Detector, ping, dns解析 失败", ex)
    null
}
