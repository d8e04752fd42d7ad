package app.poi.suggest;

import com.didi.common.map.model.LatLng;

/**
 * 坐标及对应的类型
 */
public class CoordinateInfo {
    /**
     * 经纬度
     */
    public LatLng latLng;
    /**
     * 坐标系类型
     */
    public String coType;
}
