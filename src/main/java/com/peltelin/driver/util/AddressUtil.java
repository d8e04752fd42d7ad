package com.peltelin.driver.util;

import android.content.Context;

import java.net.InetAddress;

/** Address and system-service helpers. */
public final class AddressUtil {
    private AddressUtil() {
    }

    /** The context's system service, or null for a null context. */
    public static Object getSystemService(Context context, String name) {
        return context == null ? null : context.getSystemService(name);
    }

    /** The address as text without an IPv6 scope ("%wlan0"); null for null. */
    public static String getHostAddress(InetAddress address) {
        if (address == null) {
            return null;
        }
        String host = address.getHostAddress();
        int scope = host.indexOf('%');
        return scope < 0 ? host : host.substring(0, scope);
    }

    public static String getIp(InetAddress address) {
        return getHostAddress(address);
    }
}
