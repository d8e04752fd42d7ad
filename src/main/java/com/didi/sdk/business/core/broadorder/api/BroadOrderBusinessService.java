package com.didi.sdk.business.core.broadorder.api;

/** The broadcast-order service handed to the mode-settings SPI. */
public final class BroadOrderBusinessService {
    private static final BroadOrderBusinessService INSTANCE = new BroadOrderBusinessService();

    private BroadOrderBusinessService() {
    }

    public static BroadOrderBusinessService getInstance() {
        return INSTANCE;
    }
}
