/*
 * Holds process-wide static state for wayout handling: the last bound position, car index and
 * times, counters, map version, OS tag and driver id. setCarPos and setMapVersion write fields
 * inherited from WayoutBase.
 */
package app.navigation;

import com.didi.hawaii.utils.HWSystem;
import com.didi.map.outer.model.LatLng;

import model.WayoutBase;

public class WayoutState extends WayoutBase {

  /**
   * Starts as the point (0,0) rather than null.
   */
  public static LatLng lastBindPos4Wayout = new LatLng(0,0);
  public static long carindex4Wayout;
  public static long carBindPhoneTime4Wayout = 0;
  public static long carBindGpsTime4Wayout =0;
  public  static int chooseOldRouteTimes = 0;
  public static int toastBehavior = 0;
  public static int mainSideYaw = 0;
  public static int yawToCandidaRoute = 0;
  public static String mapVersion = "";

  public static String osTag = null;

  public static void setCarPos(LatLng pos) {
    carpos = pos;
  }

  public static String getOsTag() {
    // Built on the first call as "A" followed by the OS version, then reused on later calls.
    if(osTag == null) {
      osTag = "A" + HWSystem.getOSVersion();
    }
    return osTag;
  }

  public static void setMapVersion(String version) {
    currentMapVersion = version;
  }

  public static String driverId = "";
  public static void setDriverId(String id) {
    driverId = id;
  }

  public static String getDriverId() {
    return driverId;
  }
}
