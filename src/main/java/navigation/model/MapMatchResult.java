/*
 * Plain mutable record of a match result; every field defaults to zero.
 */
package navigation.model;

public class MapMatchResult {
    public int intersection;
    /**
     * 匹配点所在的segment
     */
    public int segmentIndex;
    public int pointIndex;
    public double shapeOffset;
    public int actionLength;
    public float offsetRate;
    public int type;
}
