/*
 * Rewrites IPv4 addresses into IPv6 addresses under a configured prefix while Ipv6Switch is on,
 * and records per thread what was produced. init registers a one-shot Apollo cache listener that
 * loads the switch. config holds the prefix and is replaced through setConfig or reset.
 * mapAddresses clears the calling thread's records, then maps each address in order. getDebugInfo,
 * called later on the same thread, reads those records and clears them.
 */
package app.ipv6

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener
import com.peltelin.driver.util.AddressUtil
import java.net.Inet6Address
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicBoolean

@RequiresApi(Build.VERSION_CODES.M)
object Ipv6Mapper {

    private val inited = AtomicBoolean(false)

    /**
     * Volatile so that a state swapped in by setConfig or reset on one thread is seen by threads
     * that are mapping addresses.
     */
    @field:Volatile
    internal var config = ConnectivityState.empty()

    fun setConfig(state: ConnectivityState) { config = state }
    fun getConfig(): ConnectivityState = config

    // Per-thread record of the mapped addresses and the state used, read by getDebugInfo()
    private val localList = ThreadLocal<MutableList<String>>()
    private val localResult = ThreadLocal<ConnectivityState>()

    fun init(context: Context, apolloName: String) {
        // compareAndSet lets only the first of several, possibly concurrent, init calls register
        // the listener.
        if (inited.compareAndSet(false, true)) {
            Apollo.addCacheLoadedListener(CacheLoadedListener(apolloName, context))
        }
    }

    fun mapAddresses(ipAddresses: List<InetAddress>): List<InetAddress> {
        // Clearing first makes getDebugInfo reflect only this call's addresses on this thread.
        localList.remove()
        localResult.remove()
        val mapped = mutableListOf<InetAddress>()
        for (address in ipAddresses) {
            mapped.add(mapAddress(address))
        }
        return mapped
    }

    fun reset() {
        config = ConnectivityState.empty()
    }

    // Maps an IPv4 address into the configured IPv6 prefix (two hex bytes per group)
    private fun mapAddress(inetAddress: InetAddress): InetAddress {
        if (!Ipv6Switch.isEnabled() || inetAddress is Inet6Address) {
            return inetAddress
        }

        try {
            // An invalid config or an empty prefix leaves the address unmapped.
            if (!config.isValid() || config.getIpv6Prefix().isEmpty()) {
                return inetAddress
            }

            val host = AddressUtil.getHostAddress(inetAddress)
            val hostSegments = host?.split(".")
            if (hostSegments == null || hostSegments.size != 4) {
                return inetAddress
            }

            val mapped = StringBuilder()
            mapped.append(config.getIpv6Prefix())
            for (i in hostSegments.indices) {
                val segment = Integer.parseInt(hostSegments[i]).toString(16)
                if (segment.length == 1) {
                    mapped.append("0")
                }
                mapped.append(segment)
                if (i != hostSegments.size - 1) {
                    if (i % 2 == 1) {
                        mapped.append(":")
                    }
                }
            }

            val addressIPv6 = InetAddress.getByName(mapped.toString())

            if (localList.get() == null) {
                localList.set(mutableListOf())
            }
            localList.get()!!.add(AddressUtil.getHostAddress(addressIPv6)!!)

            // Only the config seen at the first mapping in a batch is kept, even if config changes
            // mid-batch.
            if (localResult.get() == null) {
                localResult.set(config)
            }
            return addressIPv6
        } catch (e: Throwable) {
            config.log("map error:" + e.message)
            // A failed parse or lookup still records the config, so the debug info shows which
            // state was in use.
            if (localResult.get() == null) {
                localResult.set(config)
            }
            return inetAddress
        }
    }

    fun getDebugInfo(): List<String> {
        val networkType: String
        val ipType: String
        val localInfo: String

        if (Ipv6Switch.isEnabled()) {
            networkType = localResult.get()?.getNetworkType() ?: "no"
            ipType = localResult.get()?.getIspType() ?: "no"
            localInfo = localList.get()?.toString() ?: "[]"
            // The records are consumed, so a second call reports "no" and "[]".
            localList.remove()
            localResult.remove()
        } else {
            networkType = ""
            ipType = ""
            localInfo = ""
        }

        return listOf(networkType, ipType, localInfo)
    }

    private class CacheLoadedListener(val apolloName: String, val context: Context) : OnCacheLoadedListener {
        override fun onCacheLoaded() {
            // The listener removes itself so the switch is loaded only once.
            Apollo.removeCacheLoadedListener(this)

            Ipv6Switch.load(apolloName)
            if (Ipv6Switch.isEnabled()) {
                ApolloCacheStore.save(context)
            }
        }
    }

}
