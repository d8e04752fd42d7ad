package com.didi.sdk.business.api;

/** The home service: the pages of the home area and their names. */
public final class HomeBusinessService extends NamedPages {
    private static final HomeBusinessService INSTANCE = new HomeBusinessService();

    private HomeBusinessService() {
    }

    public static HomeBusinessService get() {
        return INSTANCE;
    }
}
