package com.didi.sdk.business.api;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.didi.sdk.tools.utils.Schedulers;

/** The app's one toast: an android.widget.Toast of the app context, shown on the main thread. */
public final class ToastService {
    private static final ToastService INSTANCE = new ToastService();

    private ToastService() {
    }

    public static ToastService getInstance() {
        return INSTANCE;
    }

    /** An empty text shows nothing. */
    public void showToast(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public void showToast(int resId) {
        show(context().getString(resId), Toast.LENGTH_SHORT);
    }

    /** An error stays longer on screen. */
    public void showErrorToast(int resId) {
        show(context().getString(resId), Toast.LENGTH_LONG);
    }

    private static Context context() {
        return BusinessApi.getInstance().getAppContext();
    }

    private static void show(CharSequence text, int duration) {
        if (TextUtils.isEmpty(text)) return;
        Schedulers.runOnMain(() -> Toast.makeText(context(), text, duration).show());
    }
}
