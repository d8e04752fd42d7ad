package com.didi.sdk.business.api;

/** Another name callers use for the loading dialog; hands on to LoadingManager. */
public final class LoadingHelper {
    private LoadingHelper() {
    }

    public static LoadingManager instance() {
        return LoadingManager.getInstance();
    }
}
