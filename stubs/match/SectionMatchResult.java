/* Stand-in for the navigation SDK's section-match result, filled by PassengerCarEngineJNI. */
package match;

import com.didi.map.outer.model.LatLng;

public class SectionMatchResult {
    public LatLng attached;
    public int prePointIndex = -1;
    public double shapeOffset;
}
