/*
 * Stand-in for the common map SDK's Map (com.didi.common.map.Map), the map engine behind a map
 * view: it draws nothing; it keeps the camera (centre, zoom level), the padding, the gesture
 * switches and the overlays put on it, and has a plain View as its map view. A touch drag on that
 * view moves the camera (256 dp tiles, Web Mercator, at the zoom level); when the drag ends the
 * camera-change listener is told the new centre, when the drag moved it (a tap tells nothing).
 */
package com.didi.common.map;

import android.content.Context;
import android.view.MotionEvent;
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
    private OnCameraChangeListener cameraListener;
    private float lastX;
    private float lastY;
    private boolean moved;

    /** Told where the camera stands once a drag of the map ends. */
    public interface OnCameraChangeListener {
        void onCameraChange(LatLng center, float level);
    }

    public Map(Context context) {
        mapView = new View(context);
        mapView.setOnTouchListener(this::onTouch);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    /** The map follows the finger: the centre moves against the drag by its distance at the zoom level. */
    private boolean onTouch(View view, MotionEvent event) {
        if (center == null) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            moved = false;
        } else {
            moved |= event.getX() != lastX || event.getY() != lastY;
            double degreesPerPx = 360 / (256 * Math.pow(2, level) * view.getResources().getDisplayMetrics().density);
            center = new LatLng(center.latitude + (event.getY() - lastY) * degreesPerPx * Math.cos(Math.toRadians(center.latitude)),
                    center.longitude - (event.getX() - lastX) * degreesPerPx);
        }
        lastX = event.getX();
        lastY = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_UP && moved && cameraListener != null) {
            cameraListener.onCameraChange(center, level);
        }
        return true;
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
