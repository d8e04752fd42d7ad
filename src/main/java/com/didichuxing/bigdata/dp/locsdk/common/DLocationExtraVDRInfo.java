package com.didichuxing.bigdata.dp.locsdk.common;

/** The fusion engine's status for a fix: tunnel (slope) 0 out / 1 in, confidence 0 high / 1 low. */
public class DLocationExtraVDRInfo {
    public int slopeStatus = -1;
    public int lowConfidenceStatus = -1;

    public DLocationExtraVDRInfo(int slopeStatus, int lowConfidenceStatus) {
        this.slopeStatus = slopeStatus;
        this.lowConfidenceStatus = lowConfidenceStatus;
    }
}
