/* Stand-in for the location SDK's sensor-data recorder: keeps the last samples (x, y, z, type, time) in memory. */
package xy;

import java.util.ArrayList;
import java.util.List;

public final class VdrDataRecorder {
    private static final VdrDataRecorder INSTANCE = new VdrDataRecorder();
    private final List<float[]> samples = new ArrayList<>();

    public static VdrDataRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void record(float x, float y, float z, int type, long localTimeMills) {
        if (samples.size() >= 1000) samples.remove(0);
        samples.add(new float[]{x, y, z, type, localTimeMills});
    }

    public synchronized List<float[]> samples() {
        return new ArrayList<>(samples);
    }
}
