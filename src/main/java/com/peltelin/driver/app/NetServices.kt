package com.peltelin.driver.app

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import app.hostconfig.HostConfig
import app.ipv6.Ipv6Mapper
import app.ipv6.Nat64Configurator
import app.netconfig.NetConfig
import com.didi.sdk.business.api.RequestEnv
import com.didiglobal.lolly.HttpDnsManager
import com.didiglobal.teemo.Detector
import okhttp3.HttpUrl
import webview.config.SettingsInitializer

/**
 * The network parts at start: NetConfig (common params of NetRequestManager's requests), the IPv6
 * defaults and the remote switch, NAT64 detection on each change of the default network's link,
 * HTTP-DNS for the app server's host, and the weak-network detector.
 */
object NetServices {
    /** The remote-config toggle of IPv6/NAT64 mapping. */
    const val IPV6_TOGGLE = "driver_ipv6_nat64"

    fun start(app: Application) {
        val debug = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        NetConfig.init(app, true, !debug, if (debug) NetConfig.SRC_VALUE_DEBUG else NetConfig.SRC_VALUE_ONLINE)
        SettingsInitializer.configure()
        Ipv6Mapper.init(app, IPV6_TOGGLE)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
                Nat64Configurator.configure(linkProperties)
            }
        })
        HttpDnsManager.init(HostConfig().apply {
            uid = "driver"
            hostNames = listOf(HttpUrl.get(RequestEnv.getInstance().baseUrl).host())
        })
        Detector.start()
    }
}
