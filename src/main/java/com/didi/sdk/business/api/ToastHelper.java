package com.didi.sdk.business.api;

import android.content.Context;

/** Another name callers use for the toast; hands on to ToastService. */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static ToastService getInstance() {
        return ToastService.getInstance();
    }

    /** The context is not needed: the toast uses the app context. */
    public static void showToast(Context context, String text) {
        ToastService.getInstance().showToast(text);
    }
}
