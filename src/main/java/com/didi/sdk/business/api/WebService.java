package com.didi.sdk.business.api;

/**
 * The web-page service that the sign-in SDK is handed.
 */
public class WebService {
    private static final WebService INSTANCE = new WebService();

    public static WebService getInstance() {
        return INSTANCE;
    }
}
