/*
 * Stand-in for the native VDR/ESKF fusion engine (libvdr). It keeps its config and the last
 * sensor samples; while started, each GNSS fix it is given comes out as the fused fix, carrying
 * the heading from the last orientation sample, through NativeUtils' listener.
 */
package com.didi.flp.v3.jni;

import com.didichuxing.bigdata.dp.locsdk.common.DLocation;

public final class JniUtils {
    private static volatile boolean started;
    private static volatile int fusionVersion;
    private static volatile String ephFilePath = "";
    private static volatile float[] lastAcc;
    private static volatile float[] lastGyro;
    private static volatile float heading = Float.NaN;

    private JniUtils() {
    }

    public static void initWrapper(int mode, boolean debug, boolean minSystem, boolean useGnss, int version, boolean is84) {
        fusionVersion = version;
    }

    public static void startVDR() {
        started = true;
    }

    public static void stopVDR() {
        started = false;
    }

    public static boolean isStarted() {
        return started;
    }

    public static void setEphFilePath(String path) {
        ephFilePath = path;
    }

    public static void updateOrientation(float x, float y, float z, long localTimeMills) {
        heading = x;
    }

    public static void updateAcceleration(float[] acc, long localTimeMills, long timeStampMs) {
        lastAcc = acc.clone();
    }

    public static void updateGyroscope(float[] gyro, long localTimeMills, long timeStampMs) {
        lastGyro = gyro.clone();
    }

    public static float[] lastAcceleration() {
        return lastAcc;
    }

    public static float[] lastGyroscope() {
        return lastGyro;
    }

    /** A GNSS fix into the engine; nothing comes out unless started. */
    public static void updateGnss(DLocation fix) {
        if (!started) return;
        float bearing = Float.isNaN(heading) ? fix.getBearing() : heading;
        DLocation fused = new DLocation(fix.getLatitude(), fix.getLongitude(), fix.getAccuracy(), bearing,
                fix.getSpeed(), fix.getTime(), "vdr");
        fused.getDLocationExtraMap().putAll(fix.getDLocationExtraMap());
        NativeUtils.deliver(fused);
    }
}
