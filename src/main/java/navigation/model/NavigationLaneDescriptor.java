/*
 * Mutable record of one lane guidance item: route start index, map position, flag strings, lane
 * counts, link id, recommendation state and an optional rendered bitmap.
 */
package navigation.model;

import android.graphics.Bitmap;

import com.didi.map.outer.model.LatLng;

public class NavigationLaneDescriptor {
    public int startIndex;
    public LatLng mapPoint = null;
    public String flag;
    public String newFlag;
    public String property;
    public int laneCount;
    public int emptyCount;
    public long linkId;
    public String lane;
    // 车道编号
    public int id;
    public String recommendFlag;
    public int recommendState;

    public Bitmap laneBitmap = null;

    /**
     * Prints values comma-separated without names and leaves out lane and laneBitmap.
     */
    @Override
    public String toString() {
        return "NavigationLaneDescriptor{ " + startIndex + "," + mapPoint + "," + flag + "," + newFlag + "," + property + "," + laneCount + "," + emptyCount + "," + linkId + "," + id + "," + recommendFlag + "," + recommendState + '}';
    }
}
