/*
 * Builds its layout in code: a vertical LinearLayout holding the message, then the cancel button,
 * then the confirm button. Clicks read the listener field at click time, so setButtonClickListener
 * works before or after show. With no listener a click does nothing, and a click never closes the
 * dialog by itself; the listener has to call dismiss.
 */
package com.didi.sdk.business.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A message dialog with a cancel and a confirm button, both reported to a ButtonClickListener. */
public class KfDialog extends Dialog implements DialogController {
    public interface ButtonClickListener {
        void cancel();

        void onConfirm();
    }

    private final TextView message;
    private final Button cancelButton;
    private final Button confirmButton;
    /**
     * The only mutable field: null until setButtonClickListener sets it, and replaceable later.
     */
    private ButtonClickListener listener;

    public KfDialog(Context context, CharSequence text, CharSequence cancelText, CharSequence confirmText) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        message = new TextView(context);
        message.setText(text);
        cancelButton = button(context, cancelText, v -> {
            if (listener != null) listener.cancel();
        });
        confirmButton = button(context, confirmText, v -> {
            if (listener != null) listener.onConfirm();
        });
        root.addView(message);
        root.addView(cancelButton);
        root.addView(confirmButton);
        setContentView(root);
    }

    /**
     * A null text makes the button GONE, so a dialog can show one button or none; its click
     * listener is still attached.
     */
    private static Button button(Context context, CharSequence text, View.OnClickListener click) {
        Button button = new Button(context);
        button.setText(text);
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        button.setOnClickListener(click);
        return button;
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public KfDialog setButtonClickListener(ButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The same instance the constructor added to the layout, so changes to it show in the dialog.
     */
    public Button getCancelButton() {
        return cancelButton;
    }

    public Button getConfirmButton() {
        return confirmButton;
    }
}
