package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.TextView;

import com.peltelin.driver.R;

/** The app's one loading dialog: a spinner and a message over the current Activity. */
public final class LoadingManager {
    private static final LoadingManager INSTANCE = new LoadingManager();
    private Dialog dialog;

    private LoadingManager() {
    }

    public static LoadingManager getInstance() {
        return INSTANCE;
    }

    public void show() {
        show(null);
    }

    /**
     * Shows over the current Activity (nothing without one), with the message or the default
     * one; a second show only changes the message.
     */
    public void show(String message) {
        Activity activity = BusinessApi.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) return;
        if (dialog == null || dialog.getOwnerActivity() != activity) {
            dismiss();
            dialog = new Dialog(activity);
            dialog.setOwnerActivity(activity);
            dialog.setContentView(R.layout.shared_loading);
            dialog.setCancelable(false);
        }
        TextView text = dialog.findViewById(R.id.loading_message);
        text.setText(TextUtils.isEmpty(message) ? activity.getString(R.string.shared_loading_default) : message);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                // the window of a destroyed Activity is already gone
            }
            dialog = null;
        }
    }
}
