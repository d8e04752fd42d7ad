package com.didi.sdk.business.api;

/** The business API's config, given to BusinessApi.setConfig by the app's start. */
public final class ApiConfig {
    private ApiConfig() {
    }

    public interface Provider {
        String getAppKey();

        /** The prefix of codes the API builds, e.g. "101-42-001". */
        String getCodePrefix();

        int getType();

        String getPayHost();
    }
}
