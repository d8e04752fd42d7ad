/*
 * Holds a driver's id, token, business codes, app version and order id, which setDriverInfo fills
 * in one call and the getters read back; isMissingFields checks that the required ids are present.
 */
package map.setting;

import android.text.TextUtils;

public class MapSettingDriverInfo {
    public String driverId;
    public String accessToken;
    public int bizType;
    public int businessId;
    public String appVersion;
    public String orderId;

    public String getDriverId() {
        return driverId;
    }

    /**
     * Replaces all six fields at once without checks, so null or empty values are stored as given.
     */
    public void setDriverInfo(String driverId, int bizType, String accessToken, String orderId, int businessId, String appVersion) {
        this.driverId = driverId;
        this.bizType = bizType;
        this.accessToken = accessToken;
        this.orderId = orderId;
        this.businessId = businessId;
        this.appVersion = appVersion;

    }

    public String getAccessToken() {
        return accessToken;
    }

    public int getBusinessId() {
        return this.businessId;
    }

    /**
     * Returns true when a required id is null or empty: bizType 30023 with orderId empty gives
     * true, and any other bizType checks driverId only.
     */
    public boolean isMissingFields() {
        // Biz type 30023 also needs an order id.
        if (bizType == 30023) {
            return TextUtils.isEmpty(driverId) || TextUtils.isEmpty(orderId);
        }
        return TextUtils.isEmpty(driverId);
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getBizType() {
        return bizType;
    }

    @Override
    public String toString() {
        // Leaves out accessToken and orderId.
        return "MapSettingDriverInfo{" +
                "driverID='" + driverId + '\'' +
                ", bizType=" + bizType +
                ", businessID=" + businessId +
                ", appVersion='" + appVersion + '\'' +
                '}';
    }
}
