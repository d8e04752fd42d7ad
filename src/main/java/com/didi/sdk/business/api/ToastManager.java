package com.didi.sdk.business.api;

/** Another name callers use for the toast; hands on to ToastService. */
public final class ToastManager {
    private ToastManager() {
    }

    public static ToastService getInstance() {
        return ToastService.getInstance();
    }
}
