/*
 * Process-wide navigation display settings held in static mutable fields, so a write from anywhere
 * is seen by every reader. The mode constants are not contiguous: 22 sits beside 1 to 5.
 */
package navigation.model;

public class NavigationConfig {

	/**
	 * 导航模式
	 */
    public static final int NAVI_MAP_MODE_3DNAVIGATION = 1;
	public static final int NAVI_MAP_MODE_2DFULLBROWSER = 2;
	public static final int NAVI_MAP_MODE_2DNAVIGATION = 3;
    public static final int NAVI_MAP_MODE_2DFULLBROWSER_NEARESTPASSPOINT = 4;
    public static final int NAVI_MAP_MODE_2DFULLBROWSER_SECOND = 22;
    public static final int NAVI_MAP_MODE_LIGHT = 5;

	/**
	 * 当前默认模式3d模式
	 */
	public  static int curNaviMapMODE = NAVI_MAP_MODE_3DNAVIGATION;
	
	/**
	 * Lane display starts on and camera display starts off until code writes these fields.
	 */
	public static boolean isShowNaviLane = true;
    /**
     * 是否显示摄像头
     */
    public static boolean isShowCamera = false;
}
