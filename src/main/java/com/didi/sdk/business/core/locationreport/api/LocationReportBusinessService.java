package com.didi.sdk.business.core.locationreport.api;

/** The location-report service handed to the mode-settings SPI. */
public final class LocationReportBusinessService {
    private static final LocationReportBusinessService INSTANCE = new LocationReportBusinessService();

    private LocationReportBusinessService() {
    }

    public static LocationReportBusinessService getInstance() {
        return INSTANCE;
    }
}
