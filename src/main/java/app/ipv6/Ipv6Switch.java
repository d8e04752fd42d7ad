/*
 * Holds the IPv6 switches as static volatile fields that any thread can read. Five of them have
 * plain setters. The three check switches change only through load, which reads them from a
 * remote-config experiment.
 */
package app.ipv6;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * The IPv6/NAT64 switches: set at start (SettingsInitializer), then replaced by the remote-config
 * toggle once it is loaded ({@link #load}). The toggle's params "ipv6_only", "address_list" and
 * "nat64" (1 on, 0 off) turn the single checks of Nat64Configurator.
 */
public final class Ipv6Switch {
    private static volatile boolean enabled;
    private static volatile boolean fallbackEnabled;
    private static volatile boolean cacheEnabled;
    private static volatile long delayMillis;
    private static volatile boolean logEnabled;
    /**
     * The IPv6-only and NAT64 checks start on and the address-list check starts off, matching
     * load's defaults for a missing param.
     */
    private static volatile boolean ipv6OnlyEnabled = true;
    private static volatile boolean addressListEnabled;
    private static volatile boolean nat64Enabled = true;

    private Ipv6Switch() {
    }

    public static void load(String apolloName) {
        // enabled follows the toggle's allow() on every load. When there is no experiment, the
        // three check switches keep their current values.
        IToggle toggle = Apollo.getToggle(apolloName, false);
        enabled = toggle.allow();
        IExperiment experiment = toggle.getExperiment();
        if (experiment != null) {
            // Only the value 1 turns a check on, so a param of 0 or 2 turns it off. A missing
            // param falls back to the default given in the call.
            ipv6OnlyEnabled = experiment.getParam("ipv6_only", 1) == 1;
            addressListEnabled = experiment.getParam("address_list", 0) == 1;
            nat64Enabled = experiment.getParam("nat64", 1) == 1;
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static boolean isFallbackEnabled() {
        return fallbackEnabled;
    }

    public static void setFallbackEnabled(boolean on) {
        fallbackEnabled = on;
    }

    public static boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public static void setCacheEnabled(boolean on) {
        cacheEnabled = on;
    }

    public static long getDelayMillis() {
        return delayMillis;
    }

    public static void setDelayMillis(long millis) {
        delayMillis = millis;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static void setLogEnabled(boolean on) {
        logEnabled = on;
    }

    public static boolean isIpv6OnlyEnabled() {
        return ipv6OnlyEnabled;
    }

    public static boolean isAddressListEnabled() {
        return addressListEnabled;
    }

    public static boolean isNat64Enabled() {
        return nat64Enabled;
    }
}
