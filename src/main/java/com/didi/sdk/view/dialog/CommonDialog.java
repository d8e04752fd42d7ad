/*
 * Shows a title and message with optional negative and positive buttons as a DialogFragment.
 * Builder writes straight into one fragment instance, and onCreateDialog reads those fields when
 * the fragment makes its AlertDialog. Every setter must therefore run before the dialog is shown.
 */
package com.didi.sdk.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/** A title, a message and up to two buttons, shown as a DialogFragment; built with {@link Builder}. */
public class CommonDialog extends DialogFragment {
    private String title;
    private String message;
    private String negativeText;
    private DialogInterface.OnClickListener negativeListener;
    private CharSequence positiveText;
    private DialogInterface.OnClickListener positiveListener;

    public static class Builder {
        private final Context context;
        /**
         * create returns this same instance every time, so setters called after create still
         * change it.
         */
        private final CommonDialog dialog = new CommonDialog();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            dialog.message = message;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            dialog.negativeText = text;
            dialog.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
            // The text is resolved at once from the builder's context, not when the dialog is
            // made.
            dialog.positiveText = context.getText(textRes);
            dialog.positiveListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            // Goes to DialogFragment's own cancelable flag, which governs dismissal by back press
            // and outside touch.
            dialog.setCancelable(cancelable);
            return this;
        }

        public CommonDialog create() {
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder b = new AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message);
        // A button is added only when its text was set, so with neither set the dialog has no
        // buttons.
        if (negativeText != null) b.setNegativeButton(negativeText, negativeListener);
        if (positiveText != null) b.setPositiveButton(positiveText, positiveListener);
        return b.create();
    }
}
