/*
 * Wraps a DialogInfo in an InfoDialogFragment without showing it; the caller shows the fragment.
 * Its onCreateDialog then builds an AlertDialog from the title, content and buttons. The buttons
 * get no click listener, so a tap only closes the dialog and reports nothing back.
 */
package com.didi.sdk.business.api;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/** Makes a DialogFragment that shows a DialogInfo: title, content, the highlighted button as the positive one. */
public final class DialogFactory {
    private static final DialogFactory INSTANCE = new DialogFactory();

    private DialogFactory() {
    }

    public static DialogFactory getInstance() {
        return INSTANCE;
    }

    public DialogFragment createDialog(Context context, DialogServiceProvider.DialogInfo info) {
        // A null info yields null rather than a fragment, so callers must check before showing.
        if (info == null) return null;
        InfoDialogFragment fragment = new InfoDialogFragment();
        fragment.info = info;
        fragment.setCancelable(info.isCancelable());
        return fragment;
    }

    public static final class InfoDialogFragment extends DialogFragment {
        private DialogServiceProvider.DialogInfo info;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            // With no info, the dialog has no title, message or buttons.
            if (info == null) return builder.create();
            builder.setTitle(info.getTitle()).setMessage(info.getContent());
            for (DialogServiceProvider.DialogInfo.DialogButtonInfo button : info.getButtons()) {
                // Each highlighted button replaces the previous positive one and each other button
                // replaces the previous negative one, so at most one of each shows.
                if (button.isHighlighted()) builder.setPositiveButton(button.getText(), null);
                else builder.setNegativeButton(button.getText(), null);
            }
            return builder.create();
        }
    }
}
