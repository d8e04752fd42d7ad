package com.didi.sdk.foundation.map.xmaprouter;

import android.content.Context;
import android.widget.FrameLayout;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;

import java.util.ArrayList;
import java.util.List;

/** The heat-map view: holds the markers added to it (a removed marker drops out). */
public class XMaprouterView extends FrameLayout {
    private final List<Marker> markers = new ArrayList<>();

    public XMaprouterView(Context context) {
        super(context);
    }

    /** A marker for a label of colour level bgColorLevel; null without a position. */
    public Marker addMarker(int bgColorLevel, String title, LatLng position) {
        if (position == null) return null;
        Marker marker = new Marker(position);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        List<Marker> shown = new ArrayList<>();
        for (Marker m : markers) {
            if (!m.isRemoved()) shown.add(m);
        }
        return shown;
    }
}
