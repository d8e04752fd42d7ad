/* Stand-in for the navigation SDK's coordinate helpers: the spherical Web Mercator projection. */
package com.didi.hawiinav.common.utils;

import com.didi.map.outer.model.LatLng;

import geo.MercatorPoint;

public final class CoordinateUtils {
    private static final double R = 6378137.0;

    private CoordinateUtils() {
    }

    /** A null point (no attach) gives (0, 0). */
    public static MercatorPoint toMercator(LatLng point) {
        if (point == null) return new MercatorPoint(0, 0);
        double x = Math.toRadians(point.longitude) * R;
        double y = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(point.latitude) / 2)) * R;
        return new MercatorPoint(y, x);
    }
}
