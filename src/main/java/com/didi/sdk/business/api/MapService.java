package com.didi.sdk.business.api;

/** The map service handed to the mode-settings SPI. */
public final class MapService {
    private static final MapService INSTANCE = new MapService();

    private volatile MapConfig config;

    private MapService() {
    }

    public static MapService getInstance() {
        return INSTANCE;
    }

    public void setConfig(MapConfig config) {
        this.config = config;
    }

    /** The map setup given at start; null before. */
    public MapConfig getConfig() {
        return config;
    }
}
