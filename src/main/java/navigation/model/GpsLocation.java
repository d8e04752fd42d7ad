/*
 * Mutable location sample whose public fields hold position, motion, time, provider and sensor
 * values. The getters and setters are thin wrappers, so reading a field and calling its getter
 * give the same value. Fields start at defaults, mostly -1 or 0, with an empty provider string, so
 * a default instance fails the validity checks until provider is set. Validity rests only on the
 * provider name, matched by substring after lowercasing. A separate set of org fields keeps the
 * unprocessed point's coordinates, direction and accuracy beside the main ones.
 */
package navigation.model;

import com.didi.hawaii.utils.StringUtil;

/**
 * this class is encapsulation of location info
 * including longitude and latitude
 */

public class GpsLocation {

    /**
     * Only GPS_PROVIDER feeds the validity checks; NETWORK_PROVIDER is used by neither, so a
     * "network" sample fails isProviderValid.
     */
    public static final String GPS_PROVIDER = "gps";
    public static final String NETWORK_PROVIDER = "network";
    /**
     * The GPS_STATUS_ codes run from -1 to 4 and no field in this class stores one.
     */
    public static final int GPS_STATUS_UNKNOWN = -1;
    public static final int GPS_STATUS_DISABLED = 0;
    public static final int GPS_STATUS_ENABLED = 1;
    public static final int GPS_STATUS_DENIED = 2;
    public static final int GPS_STATUS_AVAILABLE = 3;
    public static final int GPS_STATUS_UNAVAILABLE = 4;
    /**
     * localTime defaults to -1 and time to 0; toString prints time then localTime, so an unset
     * sample shows "0, -1" there.
     */
    public long localTime = -1;
    public double latitude = 0;
    public double longitude = 0;
    public float accuracy = 0;
    /**
     * A value of -1 marks direction as unset; isSameLocation compares it with ==, so two unset
     * samples still match on it.
     */
    public float direction = -1;
    public float velocity = 0;
    public long time = 0;
    public double altitude = 0;
    public String provider = "";
    public String source = "";
    public float phoneDirection = -1;//方向角
    public String flpPoint = "";
    public int satellitesNum = -1;

    public float gyroDirection = -1;
    /**
     * nvdrc的accuracy
     */
    public float nvdrcAccuracy = -1;

    /**
     * 定位原始类型
     */
    public int locationType = -1;
    /**
     * fusionType defaults to 0, unlike locationType's -1; toString prints fusionType just before
     * locationType.
     */
    public int fusionType = 0;

    //原始点的经纬度、方向和精度
    public double orgLng = -1;
    /**
     * Like orgLng, these default to -1 and only change through their setters or direct writes;
     * toString does not print them.
     */
    public double orgLat = -1;
    public float orgDir = -1;
    public float orgAcc = -1;


    public void setFusionType(int fusionType) {
        this.fusionType = fusionType;
    }
    public int getFusionType() {
        return fusionType;
    }


    public void setOrgLongitude(double orgLng) {
        this.orgLng = orgLng;
    }
    public void setOrgLatitude(double orgLat) {
        this.orgLat = orgLat;
    }
    public void setOrgDirection(float orgDir) {
        this.orgDir = orgDir;
    }
    public void setOrgAccuracy(float orgAcc) {
        this.orgAcc = orgAcc;
    }
    public double getOrgLongitude() {
        return orgLng;
    }

    public double getOrgLatitude() {
        return orgLat;
    }

    public float getOrgDirection() {
        return orgDir;
    }

    public float getOrgAccuracy() {
        return orgAcc;
    }


    /**
     * Lowercases before matching, so "GPS" and "fused_VDR" both pass, and because the match is by
     * substring, any name containing gps or vdr counts; provider must be non-null, since
     * toLowerCase is called on it directly.
     */
    public static boolean isGpsOrVdrProvider(String provider) {
        return provider.toLowerCase().contains(GpsLocation.GPS_PROVIDER) ||
                provider.toLowerCase().contains("vdr");
    }

    public boolean isBeiDou = false;

    /**
     * Applies the same test as isGpsOrVdrProvider to this sample's provider, but screens it with
     * StringUtil.isEmpty first; an empty name, the default, returns false.
     */
    public boolean isProviderValid() {

        if(StringUtil.isEmpty(provider)) {
            return false;
        }

        return provider.toLowerCase().contains(GpsLocation.GPS_PROVIDER) ||
                provider.toLowerCase().contains("vdr");
    }

    /**
     * Validity is the provider test alone: coordinates and accuracy are not checked, so a 0,0
     * point from provider "gps" counts as valid.
     */
    public boolean isLocationValid() {
        return isProviderValid();
    }

    public GpsLocation() {
    }

    /**
     * Compares six fields with exact ==, ignoring time, provider and source, and gives false for
     * null; latitude 39.9 against 39.90000001 differs, and a NaN field never matches.
     */
    public boolean isSameLocation(GpsLocation location) {
        return location == null ? false : latitude == location.latitude
                && longitude == location.longitude && direction == location.direction
                && altitude == location.altitude && accuracy == location.accuracy
                && velocity == location.velocity;
    }

    /**
     * Longitude comes first: longitude 116.3 and latitude 39.9 give "116.3,39.9".
     */
    public String toLocationString() {
        return longitude + "," + latitude;
    }

    /**
     * Returns null, as does getSourceTag, so callers must handle a null result.
     */
    public String getExtraInfo() {
        return null;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * Error codes 0, 1, 2, 4 and 404; no field in this class stores one.
     */
    public static final int ERROR_TYPE_OK = 0;
    public static final int ERROR_TYPE_NETWORK = 1;
    public static final int ERROR_TYPE_BAD_JSON = 2;
    public static final int ERROR_TYPE_WGS84 = 4;
    public static final int ERROR_TYPE_UNKNOWN = 404;

    public String getSourceTag() {
        return null;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getDirection() {
        return direction;
    }

    public float getVelocity() {
        return velocity;
    }

    public long getTime() {
        return time;
    }

    public double getAltitude() {
        return altitude;
    }

    public String getProvider() {
        return provider;
    }

    public String getSource() {
        return source;
    }

    public String getFlpPoint() {
        return flpPoint;
    }

    public void setFlpPoint(String flpPoint) {
        this.flpPoint = flpPoint;
    }

    public int getSatellitesNum() {
        return satellitesNum;
    }

    public void setSatellitesNum(int satellitesNum) {
        this.satellitesNum = satellitesNum;
    }

    public float getGyroDirection() {
        return gyroDirection;
    }

    public void setGyroDirection(float gyroDirection) {
        this.gyroDirection = gyroDirection;
    }

    public float getNvdrcAccuracy() {
        return nvdrcAccuracy;
    }

    public void setNvdrcAccuracy(float nvdrcAccuracy) {
        this.nvdrcAccuracy = nvdrcAccuracy;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    /**
     * Prints values in a fixed positional order, labelled only at "nvdrc:", so inserting a value
     * shifts every later position; altitude, accuracy, phoneDirection, flpPoint and the org fields
     * are not printed.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append(longitude);
        sb.append(", ");
        sb.append(latitude);
        sb.append(", ");
        sb.append(velocity);
        sb.append(", ");
        sb.append(time);
        sb.append(", ");
        sb.append(localTime);
        sb.append(", ");
        sb.append(provider);
        sb.append(", ");
        sb.append(direction);
        sb.append(", ");
        sb.append(gyroDirection);
        sb.append(", nvdrc:");
        sb.append(nvdrcAccuracy);
        sb.append(", ");
        sb.append(fusionType);
        sb.append(", ");
        sb.append(locationType);
        sb.append(", ");
        sb.append(source);
        sb.append(", ");
        sb.append(satellitesNum);
        sb.append(", ");
        sb.append(isBeiDou);
        sb.append("]");

        return sb.toString();
    }
}
