/* Stand-in for the navigation SDK's NavUtils: "hw enabled" is the Apollo toggle hawaii_hw_enable. */
package com.didi.hawiinav.common.utils;

import com.didichuxing.apollo.sdk.Apollo;

public final class NavUtils {
    private NavUtils() {
    }

    public static boolean isHwEnabled() {
        return Apollo.getToggle("hawaii_hw_enable").allow();
    }
}
