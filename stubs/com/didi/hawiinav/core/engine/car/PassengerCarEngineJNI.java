/*
 * Stand-in for the navigation engine's native bridge (PassengerCarEngineJNI). It attaches a point
 * to the nearest segment of a polyline in the plane of the given coordinates.
 */
package com.didi.hawiinav.core.engine.car;

import android.graphics.Point;

import java.util.List;

import coords.LatLngConverter;
import match.SectionMatchResult;

public final class PassengerCarEngineJNI {
    private PassengerCarEngineJNI() {
    }

    /** Fills result and returns the index of the segment's first point, or -1 (path under 2 points). */
    public static long matchWithPointToSection(List<Point> path, Point point, SectionMatchResult result) {
        if (path == null || path.size() < 2 || point == null) return -1;
        double[] xs = new double[path.size()];
        double[] ys = new double[path.size()];
        for (int i = 0; i < xs.length; i++) {
            xs[i] = path.get(i).x;
            ys[i] = path.get(i).y;
        }
        double[] a = attach(xs, ys, point.x, point.y);
        result.prePointIndex = (int) a[0];
        result.shapeOffset = a[1];
        result.attached = LatLngConverter.toLatLng(a[2], a[3]);
        return (long) a[0];
    }

    /**
     * Nearest point of the polyline (xs, ys) to (px, py): {segment index, offset from the segment's
     * first point, x, y, distance}. Needs two points or more.
     */
    public static double[] attach(double[] xs, double[] ys, double px, double py) {
        double[] best = null;
        for (int i = 0; i + 1 < xs.length; i++) {
            double dx = xs[i + 1] - xs[i], dy = ys[i + 1] - ys[i];
            double len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((px - xs[i]) * dx + (py - ys[i]) * dy) / len2));
            double ax = xs[i] + t * dx, ay = ys[i] + t * dy;
            double d = Math.hypot(px - ax, py - ay);
            if (best == null || d < best[4]) {
                best = new double[]{i, t * Math.sqrt(len2), ax, ay, d};
            }
        }
        return best;
    }
}
