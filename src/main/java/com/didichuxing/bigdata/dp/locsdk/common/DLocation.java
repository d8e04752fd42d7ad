/*
 * Holds one location fix whose values are set once in the constructor and read through getters,
 * plus a map of extra objects keyed by their runtime class's full name. Because of that key, a fix
 * holds at most one extra per class, and getDLocationExtra looks an extra up by the same name.
 */
package com.didichuxing.bigdata.dp.locsdk.common;

import java.util.HashMap;
import java.util.Map;

/** One location fix, with extras keyed by their class name. */
public class DLocation {
    private double latitude;
    private double longitude;
    private float accuracy;
    private float bearing;
    private float speed;
    private long time;
    private String provider = "";
    private final Map<String, Object> extras = new HashMap<>();

    public DLocation(double latitude, double longitude, float accuracy, float bearing, float speed, long time, String provider) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.bearing = bearing;
        this.speed = speed;
        this.time = time;
        this.provider = provider;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getBearing() {
        return bearing;
    }

    public float getSpeed() {
        return speed;
    }

    public long getTime() {
        return time;
    }

    public String getProvider() {
        return provider;
    }

    /**
     * Returns the map itself, not a copy, so changes made through it show up in this fix.
     */
    public Map<String, Object> getDLocationExtraMap() {
        return extras;
    }

    public void putDLocationExtra(Object extra) {
        // A second extra of the same class replaces the first, and a null extra throws
        // NullPointerException here.
        extras.put(extra.getClass().getName(), extra);
    }

    public <T> T getDLocationExtra(Class<T> type) {
        Object extra = extras.get(type.getName());
        // The lookup uses the exact class name, so an extra stored as a subclass is not found when
        // asked for by its superclass; an absent entry gives null.
        return type.isInstance(extra) ? type.cast(extra) : null;
    }
}
