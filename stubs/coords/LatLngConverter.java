/* Stand-in for the navigation SDK's coordinate converter: a LatLng as an engine point in 1e-6 degrees (x lng, y lat). */
package coords;

import android.graphics.Point;

import com.didi.map.outer.model.LatLng;

public final class LatLngConverter {
    private LatLngConverter() {
    }

    public static Point convert(LatLng latLng) {
        return new Point((int) Math.round(latLng.longitude * 1e6), (int) Math.round(latLng.latitude * 1e6));
    }

    public static LatLng toLatLng(double x, double y) {
        return new LatLng(y / 1e6, x / 1e6);
    }
}
