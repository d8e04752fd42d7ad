package com.didi.sdk.business.api;

/** Another name callers use for the toast; hands on to ToastService. */
public final class ToastProvider {
    private ToastProvider() {
    }

    public static ToastService get() {
        return ToastService.getInstance();
    }
}
