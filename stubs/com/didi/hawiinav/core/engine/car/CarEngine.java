/*
 * Stand-in for the maker's native car navigation engine. create() gives it as the app's NaviEngine:
 * the calls it has (updateRouteInfo, setRouteListener, setTtsListener, startNavi, stopNavi,
 * isNaviRunning, onLocationChanged, getRoutePoints, getCurrentRouteId, getTurnDistancePercent,
 * getContext, onDestroy) run here; any other NaviEngine call throws UnsupportedOperationException.
 * Each valid fix is attached to the nearest segment of the route; the listener gets the attached
 * point, the distance left along the route and the next camera within 500 m; under 30 m left it
 * says "arrived" and stops.
 */
package com.didi.hawiinav.core.engine.car;

import android.content.Context;

import com.didi.map.outer.model.LatLng;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.navigation.EngineResultListener;
import app.navigation.NaviEngine;
import app.navigation.RouteItem;
import navigation.model.GpsLocation;
import navigation.model.NavigationCameraDescriptor;
import navigation.model.VoiceCallback;

public class CarEngine {
    public static final int ARRIVE_DISTANCE = 30;
    public static final int CAMERA_RANGE = 500;
    public static final int OFF_ROUTE_DISTANCE = 50;

    /** One guidance step, for the route listener. */
    public static class Result {
        public long routeId;
        public LatLng attached;
        public boolean onRoute;
        public int remainDistance;
        public NavigationCameraDescriptor nextCamera;
        public boolean arrived;
    }

    private final Context context;
    private RouteItem route;
    private double[] cumulative = new double[0];
    private EngineResultListener listener;
    private VoiceCallback voice;
    private boolean running;
    private float progress;

    private CarEngine(Context context) {
        this.context = context;
    }

    public static NaviEngine create(Context context) {
        CarEngine engine = new CarEngine(context);
        InvocationHandler handler = (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "CarEngine";
            }
            Method own;
            try {
                own = CarEngine.class.getDeclaredMethod(method.getName(), method.getParameterTypes());
            } catch (NoSuchMethodException e) {
                throw new UnsupportedOperationException("not in the engine stand-in: " + method.getName());
            }
            try {
                return own.invoke(engine, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        };
        return (NaviEngine) Proxy.newProxyInstance(NaviEngine.class.getClassLoader(), new Class[]{NaviEngine.class}, handler);
    }

    void updateRouteInfo(RouteItem routeItem, boolean isSensorTurn) {
        route = routeItem;
        List<LatLng> pts = routeItem.getRoutePoints();
        cumulative = new double[pts.size()];
        for (int i = 1; i < pts.size(); i++) {
            cumulative[i] = cumulative[i - 1] + distance(pts.get(i - 1), pts.get(i));
        }
        progress = 0;
    }

    void setRouteListener(EngineResultListener l) {
        listener = l;
    }

    void setTtsListener(VoiceCallback callback) {
        voice = callback;
    }

    void startNavi() {
        running = route != null && cumulative.length >= 2;
    }

    void stopNavi() {
        running = false;
    }

    boolean isNaviRunning() {
        return running;
    }

    Context getContext() {
        return context;
    }

    long getCurrentRouteId() {
        return route == null ? -1 : route.routeId;
    }

    List<LatLng> getRoutePoints() {
        return route == null ? new ArrayList<>() : route.getRoutePoints();
    }

    float getTurnDistancePercent() {
        return progress;
    }

    void onDestroy() {
        running = false;
        listener = null;
        voice = null;
    }

    void onLocationChanged(GpsLocation fix, int provider, String type) {
        if (!running || fix == null || !fix.isLocationValid()) return;
        List<LatLng> pts = route.getRoutePoints();
        double[] xs = new double[pts.size()];
        double[] ys = new double[pts.size()];
        double scale = Math.cos(Math.toRadians(fix.latitude));
        for (int i = 0; i < xs.length; i++) {
            xs[i] = pts.get(i).longitude * scale;
            ys[i] = pts.get(i).latitude;
        }
        double[] a = PassengerCarEngineJNI.attach(xs, ys, fix.longitude * scale, fix.latitude);
        int seg = (int) a[0];
        Result r = new Result();
        r.routeId = route.routeId;
        r.attached = new LatLng(a[3], a[2] / scale);
        double along = cumulative[seg] + distance(pts.get(seg), r.attached);
        double total = cumulative[cumulative.length - 1];
        r.onRoute = distance(r.attached, new LatLng(fix.latitude, fix.longitude)) <= OFF_ROUTE_DISTANCE;
        r.remainDistance = (int) Math.round(total - along);
        progress = total == 0 ? 1 : (float) (along / total);
        double best = CAMERA_RANGE;
        for (NavigationCameraDescriptor camera : route.cameras) {
            double[] c = PassengerCarEngineJNI.attach(xs, ys, camera.mapPoint.longitude * scale, camera.mapPoint.latitude);
            double ahead = cumulative[(int) c[0]] + distance(pts.get((int) c[0]), new LatLng(c[3], c[2] / scale)) - along;
            if (ahead >= 0 && ahead <= best) {
                best = ahead;
                camera.distance = (int) Math.round(ahead);
                r.nextCamera = camera;
            }
        }
        r.arrived = r.onRoute && r.remainDistance <= ARRIVE_DISTANCE;
        if (r.arrived) running = false;
        if (listener != null) listener.onResult(r);
        if (r.arrived && voice != null) voice.onVoiceText("arrived");
    }

    static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }
}
