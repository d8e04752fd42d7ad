/*
 * Wraps a map point that can be snapped onto a path of integer Points through the native engine,
 * recording the index of the preceding shape point and the offset past it. compareTo orders points
 * by that index, then by offset. The optional overlay is a map object that clearOverlay removes.
 */
package app.navigation;

import android.graphics.Point;

import androidx.annotation.NonNull;

import com.didi.hawiinav.core.engine.car.PassengerCarEngineJNI;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapOverlay;

import coords.LatLngConverter;
import match.SectionMatchResult;

import java.util.List;

public class RouteMatchPoint implements Comparable<RouteMatchPoint> {
    public int coorIndex;
    public double shapeOffset;
    public LatLng point;
    public MapOverlay overlay;
    /**
     * Stays -1 until matchToSection stores the native match id.
     */
    public long matchId = -1;

    public RouteMatchPoint(LatLng point) {
        this.point = point;
    }

    public MapOverlay getOverlay() {
        return overlay;
    }

    public void clearOverlay() {
        if (overlay != null) {
            overlay.remove();
            // Nulling the field makes a second call do nothing.
            overlay = null;
        }
    }

    /**
     * 将点吸附到路段上，记录吸附后的位置、前一形点序号和偏移
     */
    public RouteMatchPoint matchToSection(List<Point> path) {
        SectionMatchResult matchResult = new SectionMatchResult();
        // The returned id is stored whether or not the point attached.
        matchId =
            PassengerCarEngineJNI.matchWithPointToSection(path, LatLngConverter.convert(getPoint()), matchResult);
        if (matchResult.attached != null) {
            point = matchResult.attached;
            coorIndex = matchResult.prePointIndex;
            shapeOffset = matchResult.shapeOffset;
        } else {
            // Without an attachment the point keeps its original position, and index -1 sorts it
            // before any point whose index is 0 or more.
            coorIndex = -1;
            shapeOffset = 0;
        }
        return this;
    }

    public void setOverlay(MapOverlay overlay) {
        this.overlay = overlay;
    }

    public long getMatchId() {
        return matchId;
    }

    public LatLng getPoint() {
        return point;
    }

    @Override
    public int compareTo(@NonNull RouteMatchPoint point) {
        // Example: (index 3, offset 5.0) against (3, 2.5) returns 1; (2, 9.0) against (3, 0.0)
        // returns -1, because the index decides first.
        if (getCoorIndex() > point.getCoorIndex()) {
            return 1;
        } else if (getCoorIndex() == point.getCoorIndex()) {
            if (getShapeOffset() > point.getShapeOffset()) {
                return 1;
            } else if (getShapeOffset() == point.getShapeOffset()) {
                return 0;
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    public int getCoorIndex() {
        return coorIndex;
    }

    public double getShapeOffset() {
        return shapeOffset;
    }

    @Override
    public String toString() {
        return "coorIndex=" + coorIndex + "\tshapOffset=" + shapeOffset;
    }
}
