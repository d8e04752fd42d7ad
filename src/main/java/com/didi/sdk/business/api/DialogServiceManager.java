package com.didi.sdk.business.api;

import android.content.Context;

import java.util.List;
import java.util.Objects;

import spi.ServiceRegistry;

/**
 * The app's entry to dialogs: the loading dialog (LoadingManager) and the dialog service found in
 * the SPI registry. A response dialog calls onConfirm for a confirm button (type 1), else onCancel.
 * The dialog's show event and the tapped button's click event go to the Tracker.
 */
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
        List<DialogServiceProvider> services = ServiceRegistry.load(DialogServiceProvider.class);
        DialogServiceProvider service = services.isEmpty() ? DialogService.getInstance() : services.get(0);
        service.showDialog(context, info, (buttonId, buttonType, key) -> {
            for (DialogServiceProvider.DialogInfo.DialogButtonInfo button : info.getButtons()) {
                if (button.getId() == buttonId && button.getButtonType() == buttonType && Objects.equals(button.getKey(), key)) {
                    track(button.getClickEvent());
                    break;
                }
            }
            if (callback != null) callback.onButtonClick(buttonId, buttonType, key);
        });
        track(info.getShowTrackEvent());
    }

    private static void track(DialogServiceProvider.DialogInfo.TrackEvent event) {
        if (event != null) Tracker.getInstance().trackEvent(event.getEventId(), event.getParams());
    }

    public <T> void showResponseDialog(Context context, DialogServiceProvider.DialogInfo info, DialogServiceProvider.ResponseDialogCallback<T> callback) {
        showDialog(context, info, (buttonId, buttonType, key) -> {
            if (buttonType == 1) callback.onConfirm(null, null, key);
            else callback.onCancel(null, null, key);
        });
    }
}
