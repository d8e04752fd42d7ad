package com.didi.sdk.business.api;

/** The app's key-value storage service (found by the mode-settings SPI). */
public final class KvStorage {
    private static final KvStorage INSTANCE = new KvStorage();

    private KvStorage() {
    }

    public static KvStorage getInstance() {
        return INSTANCE;
    }
}
