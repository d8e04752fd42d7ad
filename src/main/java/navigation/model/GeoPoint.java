/*
 * Mutable coordinate holder with a type code plus latitude and longitude, both defaulting to zero.
 */
package navigation.model;

public class GeoPoint {

    /** 坐标类型 */
    public int type;

    /** 纬度 */
    public double latitude=0.0;

    /** 经度 */
    public double longitude=0.0;

}
