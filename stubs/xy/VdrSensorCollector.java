/* Stand-in for the location SDK's sensor collector: hands each sample it is given to its listeners. */
package xy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class VdrSensorCollector {
    public interface Listener {
        void onLinearAcceleration(float[] values);
        void onGravity(float[] values, long localTimeMills);
        void onRotationVector(float[] values, long localTimeMills);
        void onGameRotation(float[] values);
        void onMagneticUncalibrated(float[] values, long localTimeMills);
        void onStepDetector(float[] values);
        void onMagnetometer(float[] mag, long localTimeMills, long timeStampMs);
        void onAccelerometer(float[] acc, long localTimeMills, long timeStampMs);
        void onPressure(float[] values, long localTimeMills);
        void onAccelerometerUncalibrated(float[] acc, long localTimeMills);
        void onGyroscope(float[] gyro, long localTimeMills, long timeStampMs);
        void onStepCounter(float[] values, long localTimeMills);
        void onOrientation(float x, float y, float z, long localTimeMills, long timeStampMs);
        void onGyroscopeUncalibrated(float[] gyro, long localTimeMills, long timeStampMs);
        void onProximity(float[] values);
    }

    private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<>();

    private VdrSensorCollector() {
    }

    public static void addListener(Listener listener) {
        LISTENERS.add(listener);
    }

    public static void removeListener(Listener listener) {
        LISTENERS.remove(listener);
    }

    public static void feedAccelerometer(float[] acc, long localTimeMills, long timeStampMs) {
        for (Listener l : LISTENERS) l.onAccelerometer(acc, localTimeMills, timeStampMs);
    }

    public static void feedGyroscope(float[] gyro, long localTimeMills, long timeStampMs) {
        for (Listener l : LISTENERS) l.onGyroscope(gyro, localTimeMills, timeStampMs);
    }
}
