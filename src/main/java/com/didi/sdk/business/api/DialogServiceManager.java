package com.didi.sdk.business.api;

import android.content.Context;

/** One entry for the app's dialogs: the loading dialog and the dialog service. */
public final class DialogServiceManager {
    private static final DialogServiceManager INSTANCE = new DialogServiceManager();

    private DialogServiceManager() {
    }

    public static DialogServiceManager getInstance() {
        return INSTANCE;
    }

    public void showLoading() {
        LoadingManager.getInstance().show();
    }

    public void dismissLoading() {
        LoadingManager.getInstance().dismiss();
    }

    public void showDialog(Context context, DialogServiceProvider.DialogInfo info, DialogServiceProvider.DialogButtonCallback callback) {
        DialogService.getInstance().showDialog(context, info, callback);
    }

    /** The highlighted button confirms, any other cancels; there is no server reply, so it is null. */
    public <T> void showResponseDialog(Context context, DialogServiceProvider.DialogInfo info, DialogServiceProvider.ResponseDialogCallback<T> callback) {
        DialogService.getInstance().showDialog(context, info, (id, type, key) -> {
            for (DialogServiceProvider.DialogInfo.DialogButtonInfo b : info.getButtons()) {
                if (b.getId() == id && b.getKey() == key) {
                    if (b.isHighlighted()) callback.onConfirm(null, null, key);
                    else callback.onCancel(null, null, key);
                    return;
                }
            }
        });
    }
}
