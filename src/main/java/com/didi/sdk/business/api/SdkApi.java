package com.didi.sdk.business.api;

/** The SDK's entry to the app's config (debuggable build and the like). */
public final class SdkApi {
    private SdkApi() {
    }

    public static AppConfig getConfig() {
        return AppConfig.getInstance();
    }
}
