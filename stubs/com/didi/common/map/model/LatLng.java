/* Stand-in for the common map SDK's LatLng (com.didi.common.map.model): a coordinate value. */
package com.didi.common.map.model;

public class LatLng {
    public double latitude;
    public double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
