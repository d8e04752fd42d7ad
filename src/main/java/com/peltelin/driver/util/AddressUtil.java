package com.peltelin.driver.util;

import android.content.Context;

import java.net.Inet6Address;
import java.net.InetAddress;

/** Address and system-service helpers. */
public final class AddressUtil {
    private AddressUtil() {
    }

    /** The address text (IPv6 without a %scope); null when there is none. */
    public static String getHostAddress(InetAddress address) {
        if (address == null) {
            return null;
        }
        String host = address.getHostAddress();
        if (host != null && address instanceof Inet6Address) {
            int scope = host.indexOf('%');
            if (scope >= 0) {
                host = host.substring(0, scope);
            }
        }
        return host;
    }

    /** The bare IP text of the address, "" for none. */
    public static String getIp(InetAddress address) {
        String host = getHostAddress(address);
        return host == null ? "" : host;
    }

    public static Object getSystemService(Context context, String name) {
        return context == null ? null : context.getSystemService(name);
    }
}
