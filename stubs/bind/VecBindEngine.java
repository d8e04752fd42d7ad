/*
 * Stand-in for the navigation SDK's vector route-binding engine: binds a fix to the nearest
 * segment of the route set last (Mercator metres), valid when within 50 m.
 */
package bind;

import com.didi.hawiinav.common.utils.CoordinateUtils;
import com.didi.hawiinav.core.engine.car.PassengerCarEngineJNI;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;

import geo.MercatorPoint;
import navigation.model.NavigationAttachResult;

public class VecBindEngine {
    public static final double MAX_BIND_DISTANCE = 50;
    private final String name;
    private double[] xs = new double[0];
    private double[] ys = new double[0];
    private boolean ready;

    public VecBindEngine(String name) {
        this.name = name;
    }

    public void init() {
        ready = true;
    }

    public void release() {
        ready = false;
        xs = new double[0];
        ys = new double[0];
    }

    public void setRoute(ArrayList<DidiMapExt.Mercator> points) {
        xs = new double[points.size()];
        ys = new double[points.size()];
        for (int i = 0; i < xs.length; i++) {
            xs[i] = points.get(i).longitude;
            ys[i] = points.get(i).latitude;
        }
    }

    /** Writes the attach into out; false when not ready, no route, or farther than MAX_BIND_DISTANCE. */
    public boolean bindAttach(NavigationAttachResult in, NavigationAttachResult out) {
        out.location = in.attached;
        out.direction = in.direction;
        out.velocity = in.velocity;
        out.timeStamp = in.timeStamp;
        out.locationAccuracy = in.locationAccuracy;
        if (!ready || xs.length < 2 || in.attached == null) {
            out.attached = in.attached;
            out.isValidAttach = false;
            return false;
        }
        MercatorPoint p = CoordinateUtils.toMercator(in.attached);
        double[] a = PassengerCarEngineJNI.attach(xs, ys, p.longitude, p.latitude);
        out.prePointIndex = (int) a[0];
        out.segmentIndex = (int) a[0];
        out.shapeOffset = a[1];
        out.attached = fromMercator(a[3], a[2]);
        out.direction = (float) ((Math.toDegrees(Math.atan2(xs[(int) a[0] + 1] - xs[(int) a[0]],
                ys[(int) a[0] + 1] - ys[(int) a[0]])) + 360) % 360);
        out.isValidAttach = a[4] <= MAX_BIND_DISTANCE;
        return out.isValidAttach;
    }

    /** Share of the route length before the bound position (0..1); 0 for a failed bind. */
    public float getOffsetRate(DidiMapExt.Mercator pos, int index, double shapeOffset) {
        if (index < 0 || index + 1 >= xs.length) return 0;
        double total = 0, before = shapeOffset;
        for (int i = 0; i + 1 < xs.length; i++) {
            double len = Math.hypot(xs[i + 1] - xs[i], ys[i + 1] - ys[i]);
            total += len;
            if (i < index) before += len;
        }
        return total == 0 ? 0 : (float) (before / total);
    }

    private static LatLng fromMercator(double y, double x) {
        double r = 6378137.0;
        return new LatLng(Math.toDegrees(2 * Math.atan(Math.exp(y / r)) - Math.PI / 2), Math.toDegrees(x / r));
    }
}
