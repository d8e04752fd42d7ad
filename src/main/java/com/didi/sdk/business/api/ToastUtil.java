package com.didi.sdk.business.api;

/** Another name callers use for the toast; hands on to ToastService. */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static ToastService getInstance() {
        return ToastService.getInstance();
    }
}
