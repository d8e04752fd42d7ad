package app.ipv6;

import android.util.Log;

/**
 * The network's IPv6 state that Ipv6Mapper maps with: found by Nat64Configurator (IPv6-only,
 * address list, NAT64 prefix, error) or set by hand at start (SettingsInitializer, then start()).
 * Valid when it has a prefix, no error, and NAT64 was found or the hand-made state was started.
 */
public class ConnectivityState {
    private static final String TAG = "Ipv6";
    private boolean ipv6Only;
    private boolean addressList;
    private boolean nat64;
    private String prefix = "";
    private String error = "";
    private boolean enabled;
    private boolean dnsEnabled;
    private boolean logEnabled = true;
    private boolean reportEnabled;
    private int mode;
    private boolean started;

    public static ConnectivityState empty() {
        return new ConnectivityState();
    }

    public boolean isValid() {
        return !prefix.isEmpty() && error.isEmpty() && (nat64 || started);
    }

    public String getIpv6Prefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix == null ? "" : prefix;
    }

    public void log(String message) {
        if (logEnabled) {
            Log.i(TAG, message);
        }
    }

    public String getNetworkType() {
        return ipv6Only ? "ipv6_only" : addressList ? "address_list" : "dual";
    }

    public String getIspType() {
        return nat64 ? "nat64" : "none";
    }

    public boolean isIpv6Only() {
        return ipv6Only;
    }

    public void setIpv6Only(boolean ipv6Only) {
        this.ipv6Only = ipv6Only;
    }

    public boolean isAddressList() {
        return addressList;
    }

    public void setAddressList(boolean addressList) {
        this.addressList = addressList;
    }

    public boolean isNat64() {
        return nat64;
    }

    public void setNat64(boolean nat64) {
        this.nat64 = nat64;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error == null ? "" : error;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDnsEnabled(boolean dnsEnabled) {
        this.dnsEnabled = dnsEnabled;
    }

    public boolean isDnsEnabled() {
        return dnsEnabled;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    public boolean isReportEnabled() {
        return reportEnabled;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /** Puts a hand-made state in force (only when it is enabled). */
    public void start() {
        started = enabled;
        log("start: prefix=" + prefix + ", mode=" + mode + ", valid=" + isValid());
    }

    /** A copy to hand over, so later changes to this one don't reach the mapper. */
    public ConnectivityState getConfig() {
        ConnectivityState copy = new ConnectivityState();
        copy.ipv6Only = ipv6Only;
        copy.addressList = addressList;
        copy.nat64 = nat64;
        copy.prefix = prefix;
        copy.error = error;
        copy.enabled = enabled;
        copy.dnsEnabled = dnsEnabled;
        copy.logEnabled = logEnabled;
        copy.reportEnabled = reportEnabled;
        copy.mode = mode;
        copy.started = started;
        return copy;
    }
}
