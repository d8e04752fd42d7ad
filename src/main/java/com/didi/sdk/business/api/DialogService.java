/*
 * Builds an AlertDialog from a DialogInfo and shows it at once. Each tap forwards the tapped
 * button's id, type and key to the callback. DialogServiceManager uses this shared instance when
 * the SPI registry returns no provider.
 */
package com.didi.sdk.business.api;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

/**
 * The app's dialog service: shows a DialogInfo as an AlertDialog, the highlighted (or first)
 * button as the positive one. Registered in the SPI registry as the DialogServiceProvider.
 */
public final class DialogService implements DialogServiceProvider {
    /**
     * Fully qualified because inside this class the simple name DialogService resolves to the
     * inherited nested interface DialogServiceProvider.DialogService.
     */
    private static final com.didi.sdk.business.api.DialogService INSTANCE = new com.didi.sdk.business.api.DialogService();

    private DialogService() {
    }

    public static com.didi.sdk.business.api.DialogService getInstance() {
        return INSTANCE;
    }

    @Override
    public void showDialog(Context context, DialogInfo info, DialogButtonCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(info.getTitle())
                .setMessage(info.getContent())
                .setCancelable(info.isCancelable());
        List<DialogInfo.DialogButtonInfo> buttons = info.getButtons();
        // Stays 0 when nothing is highlighted, so the first button becomes positive; with two
        // highlighted buttons, the first one wins.
        int positive = 0;
        for (int i = 0; i < buttons.size(); i++) {
            if (buttons.get(i).isHighlighted()) {
                positive = i;
                break;
            }
        }
        int[] slots = {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
        int next = 0;
        for (int i = 0; i < buttons.size(); i++) {
            DialogInfo.DialogButtonInfo button = buttons.get(i);
            DialogInterface.OnClickListener click = (dialog, which) -> {
                if (callback != null) callback.onButtonClick(button.getId(), button.getButtonType(), button.getKey());
            };
            // Example: buttons A, B (highlighted), C, D give B positive, A negative and C neutral.
            // D gets 0 and is not added, since AlertDialog has only three slots.
            int slot = i == positive ? DialogInterface.BUTTON_POSITIVE : next < slots.length ? slots[next++] : 0;
            if (slot == DialogInterface.BUTTON_POSITIVE) builder.setPositiveButton(button.getText(), click);
            else if (slot == DialogInterface.BUTTON_NEGATIVE) builder.setNegativeButton(button.getText(), click);
            else if (slot == DialogInterface.BUTTON_NEUTRAL) builder.setNeutralButton(button.getText(), click);
        }
        builder.show();
    }
}
