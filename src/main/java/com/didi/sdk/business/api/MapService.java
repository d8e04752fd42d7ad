package com.didi.sdk.business.api;

/** The map service handed to the mode-settings SPI. */
public final class MapService {
    private static final MapService INSTANCE = new MapService();

    private MapService() {
    }

    public static MapService getInstance() {
        return INSTANCE;
    }
}
