/* Stand-in for the common map SDK's vendor enum. */
package com.didi.common.map;

public enum MapVendor {
    GOOGLE, DMAP_ONLY, DIDI, TENCENT
}
