package com.didi.sdk.business.api;

/** Another name callers use for the business facade (listener registration). */
public final class BusinessApiHolder {
    private BusinessApiHolder() {
    }

    public static BusinessApi getInstance() {
        return BusinessApi.instance;
    }
}
