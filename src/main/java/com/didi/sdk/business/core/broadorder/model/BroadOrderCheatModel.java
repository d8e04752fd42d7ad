package com.didi.sdk.business.core.broadorder.model;

/** What the grab button saw of the driver's tap on one order (sent along for anti-cheat checks). */
public class BroadOrderCheatModel {
    public final String orderId;
    public float x;
    public float y;
    public float pressure;
    public long downTime;
    public long upTime;

    public BroadOrderCheatModel(String orderId) {
        this.orderId = orderId;
    }
}
