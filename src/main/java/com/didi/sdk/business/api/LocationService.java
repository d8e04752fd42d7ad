package com.didi.sdk.business.api;

/**
 * The location service that the sign-in SDK is handed.
 */
public class LocationService {
    private static final LocationService INSTANCE = new LocationService();

    public static LocationService getInstance() {
        return INSTANCE;
    }
}
