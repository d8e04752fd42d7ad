package com.didi.sdk.business.view.toast;

import com.didi.sdk.business.api.ToastService;

/** Another name callers use for the toast; hands on to ToastService. */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void showToast(int resId) {
        ToastService.getInstance().showToast(resId);
    }

    public static void showToast(CharSequence text) {
        ToastService.getInstance().showToast(text);
    }
}
