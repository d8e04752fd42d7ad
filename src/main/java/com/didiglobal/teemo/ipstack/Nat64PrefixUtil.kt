package com.didiglobal.teemo.ipstack

import android.net.LinkProperties

/**
 * Reads the NAT64 prefix the network announces (a /96) from the link properties, as the text the
 * mapper puts an IPv4 address after, e.g. "64:ff9b:0:0:0:0:". Errors are kept for getError().
 */
class Nat64PrefixUtil {
    private var prefix: String? = null
    private var error: String? = null

    fun parse(linkProperties: LinkProperties?): Boolean {
        prefix = null
        error = null
        val ipPrefix = linkProperties?.nat64Prefix
        when {
            linkProperties == null -> error = "no link properties"
            ipPrefix == null -> error = "no nat64 prefix"
            ipPrefix.prefixLength != 96 -> error = "unsupported prefix length ${ipPrefix.prefixLength}"
            else -> {
                val bytes = ipPrefix.rawAddress
                prefix = (0 until 6).joinToString(":", postfix = ":") {
                    Integer.toHexString((bytes[2 * it].toInt() and 0xff shl 8) or (bytes[2 * it + 1].toInt() and 0xff))
                }
            }
        }
        return prefix != null
    }

    fun getPrefix(): String? = prefix

    fun getError(): String? = error
}
