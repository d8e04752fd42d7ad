package com.peltelin.driver.util;

import android.content.Context;

import java.net.InetAddress;

/** Small helpers: a system service by name, and an address's text form. */
public final class AddressUtil {
    private AddressUtil() {
    }

    /** The named system service, null when the context has none. */
    public static Object getSystemService(Context context, String name) {
        return context == null ? null : context.getSystemService(name);
    }

    /** The address's text form (e.g. "10.0.0.2"), null for no address. */
    public static String getHostAddress(InetAddress address) {
        return address == null ? null : address.getHostAddress();
    }

    public static String getIp(InetAddress address) {
        return getHostAddress(address);
    }
}
