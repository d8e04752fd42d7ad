package com.didi.flp.v3;

/** Fused-location state shared in the process: the ephemeris file last downloaded ("" until one is). */
public final class Utils {
    public static volatile String sLastSuccessEphemerisFilePath = "";

    private Utils() {
    }
}
