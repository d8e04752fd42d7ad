/* Stand-in for the location SDK's manager: one per process, holds the fused-location (FLP) switch. */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

public final class DIDILocationManager {
    private static DIDILocationManager instance;
    private volatile boolean useFlp;

    private DIDILocationManager() {
    }

    public static synchronized DIDILocationManager getInstance(Context context) {
        if (instance == null) instance = new DIDILocationManager();
        return instance;
    }

    public void setUseFlp(boolean useFlp) {
        this.useFlp = useFlp;
    }

    public boolean isUseFlp() {
        return useFlp;
    }
}
