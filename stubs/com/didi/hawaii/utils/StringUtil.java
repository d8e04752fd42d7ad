/* Stand-in for the navigation SDK's string helper. */
package com.didi.hawaii.utils;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
