package com.didi.sdk.business.api;

/**
 * The driver's current city and position, read from Java system properties at each call (the
 * location setting): driver.location.city_id (default "1"), driver.location.lat and
 * driver.location.lng (default 39.9042, 116.4074).
 */
public class CityLocation {
    private static final CityLocation INSTANCE = new CityLocation();

    public static CityLocation getInstance() {
        return INSTANCE;
    }

    public String getCityId() {
        return System.getProperty("driver.location.city_id", "1");
    }

    public double getLat() {
        return Double.parseDouble(System.getProperty("driver.location.lat", "39.9042"));
    }

    public double getLng() {
        return Double.parseDouble(System.getProperty("driver.location.lng", "116.4074"));
    }
}
