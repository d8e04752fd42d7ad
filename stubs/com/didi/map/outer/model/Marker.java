/* Stand-in for the map SDK's Marker: holds what is set on it, and whether it was removed. */
package com.didi.map.outer.model;

public class Marker extends MapOverlay {
    private LatLng position;
    private float anchorU;
    private float anchorV;
    private float zIndex;

    public Marker(LatLng position) {
        this.position = position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public float getZIndex() {
        return zIndex;
    }
}
