package com.didi.sdk.business.api;

import android.app.Activity;

import dialogs.LoadingDialog;

/** The app's one loading dialog (dialogs.LoadingDialog): a spinner and a message over the current Activity. */
public final class LoadingManager {
    private static final LoadingManager INSTANCE = new LoadingManager();
    private LoadingDialog dialog;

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
     * one; a second show only changes the message (an empty one keeps it).
     */
    public void show(String message) {
        Activity activity = BusinessApi.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) return;
        if (dialog == null || dialog.getInstance().getOwnerActivity() != activity) {
            dismiss();
            dialog = LoadingDialog.create(activity, null, false, true, null);
            dialog.getInstance().setOwnerActivity(activity);
        }
        dialog.showWithMessage(message);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
