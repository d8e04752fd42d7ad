/* Stand-in for the location SDK's debug recorder: keeps the last records (tag and fix) in memory. */
package recorder;

import com.didichuxing.bigdata.dp.locsdk.common.DLocation;

import java.util.ArrayList;
import java.util.List;

public final class LocationRecorder {
    private static final List<String> RECORDS = new ArrayList<>();

    private LocationRecorder() {
    }

    public static synchronized void record(String tag, DLocation location) {
        if (RECORDS.size() >= 100) RECORDS.remove(0);
        RECORDS.add(tag + ":" + location.getLatitude() + "," + location.getLongitude());
    }

    public static synchronized List<String> records() {
        return new ArrayList<>(RECORDS);
    }
}
