/*
 * Mutable record of one attach outcome: the raw location, the attached point and the origin point.
 * It also gives where on the route the result landed as segment, offset and point indices, along
 * with the direction, speed, accuracy and timing values of the sample. Readers should check
 * isValidAttach before relying on attached and the route indices.
 */
package navigation.model;

import com.didi.map.outer.model.LatLng;

public class NavigationAttachResult {
    /**
     * 当前吸附是否为有效的点，true有效
     */
    public boolean isValidAttach;
    public LatLng location;
    public LatLng attached;
    public LatLng originPoint;
    /** attach段点索引 */
    public int segmentIndex;
    public double shapeOffset;
    /** attach到的点处于前第几个点 */
    public int prePointIndex;
    public int orignalPrePointIndex;

    public float direction;
    public float velocity;
    public long localTime;
    public long preProcessTime;
    public float locationAccuracy;
    public long timeStamp;

    /**
     * Lists every field by name in declaration order; LatLng fields print through their own
     * toString and appear as "null" when unset.
     */
    @Override
    public String toString() {
        return "NavigationAttachResult{" +
                "isValidAttach=" + isValidAttach +
                ", location=" + location +
                ", attached=" + attached +
                ", originPoint=" + originPoint +
                ", segmentIndex=" + segmentIndex +
                ", shapeOffset=" + shapeOffset +
                ", prePointIndex=" + prePointIndex +
                ", orignalPrePointIndex=" + orignalPrePointIndex +
                ", direction=" + direction +
                ", velocity=" + velocity +
                ", localTime=" + localTime +
                ", preProcessTime=" + preProcessTime +
                ", locationAccuracy=" + locationAccuracy +
                ", timeStamp=" + timeStamp +
                '}';
    }
}
