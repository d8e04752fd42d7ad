/* Stand-in for the navigation SDK's wayout (off-route) state base: the shared car position and map version. */
package model;

import com.didi.map.outer.model.LatLng;

public class WayoutBase {
    public static LatLng carpos;
    public static String currentMapVersion = "";
}
