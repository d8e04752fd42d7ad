package com.didichuxing.bigdata.dp.locsdk.common;

/** Hears each location a plugin puts out. */
public interface DLocationListener {
    void onLocationChanged(DLocation location);
}
