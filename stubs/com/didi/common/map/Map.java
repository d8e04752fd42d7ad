/*
 * Stand-in for the common map SDK's Map (com.didi.common.map.Map), the map engine behind a map
 * view: it draws nothing; it keeps the camera (centre, zoom level), the padding, the gesture
 * switches and the overlays put on it, and has a plain View as its map view.
 */
package com.didi.common.map;

import android.content.Context;
import android.view.View;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Padding;

import java.util.ArrayList;
import java.util.List;

public class Map {
    private final View mapView;
    private final UiSettings uiSettings = new UiSettings();
    private Padding padding = new Padding(0, 0, 0, 0);
    private LatLng center;
    private float level;
    private final List<Object> overlays = new ArrayList<>();

    public Map(Context context) {
        mapView = new View(context);
    }

    public View getMapView() {
        return mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        uiSettings.rotateGesturesEnabled = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        uiSettings.tiltGesturesEnabled = enabled;
    }

    public Padding getPadding() {
        return padding;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding = new Padding(left, top, right, bottom);
    }

    /** Centres the camera on {@code target} at zoom {@code level}. */
    public void moveCamera(LatLng target, float level) {
        this.center = target;
        this.level = level;
    }

    public LatLng getCameraCenter() {
        return center;
    }

    public float getZoomLevel() {
        return level;
    }

    public void addOverlay(Object overlay) {
        if (!overlays.contains(overlay)) overlays.add(overlay);
    }

    public void removeOverlay(Object overlay) {
        overlays.remove(overlay);
    }

    /** What is shown on the map (markers, bubbles), in the order added. */
    public List<Object> getOverlays() {
        return new ArrayList<>(overlays);
    }
}
