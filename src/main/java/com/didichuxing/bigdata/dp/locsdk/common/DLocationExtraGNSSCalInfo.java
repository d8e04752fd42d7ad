package com.didichuxing.bigdata.dp.locsdk.common;

/** The fusion engine's GNSS calculation for a fix. */
public class DLocationExtraGNSSCalInfo {
    public double latitude;
    public double longitude;
    public float accuracy;

    public DLocationExtraGNSSCalInfo(double latitude, double longitude, float accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }
}
