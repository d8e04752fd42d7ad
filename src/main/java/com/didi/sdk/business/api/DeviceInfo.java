package com.didi.sdk.business.api;

/**
 * The device information that the sign-in SDK is handed.
 */
public class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }
}
