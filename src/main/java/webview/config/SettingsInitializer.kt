package webview.config

import app.ipv6.ConnectivityState
import app.ipv6.Ipv6Mapper
import app.ipv6.Ipv6Switch

/**
 * Applies the default settings of the IPv6 switch and mapper at startup.
 */
object SettingsInitializer {
    
    /**
     * Every setting is applied in code at startup; nothing here reads stored values.
     */
    fun configure() {
        Ipv6Switch.setEnabled(true)
        
        Ipv6Switch.setFallbackEnabled(true)
        
        Ipv6Switch.setCacheEnabled(true)
        
        // Delay in milliseconds
        Ipv6Switch.setDelayMillis(10000L)
        
        Ipv6Switch.setLogEnabled(true)
        
        // The mapper gets a fresh state first; the getter then returns it for configuration
        Ipv6Mapper.setConfig(ConnectivityState())
        // setConfig runs before any getConfig call, so each setter below applies to this new
        // state.
        Ipv6Mapper.getConfig().setEnabled(true)
        Ipv6Mapper.getConfig().setDnsEnabled(true)
        Ipv6Mapper.getConfig().setLogEnabled(true)
        Ipv6Mapper.getConfig().setReportEnabled(true)
        Ipv6Mapper.getConfig().setPrefix("64:ff9b::")
        Ipv6Mapper.getConfig().setMode(1)
        // start() runs only after all settings above are applied.
        Ipv6Mapper.getConfig().start()
    }
}
