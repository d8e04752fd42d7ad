package com.didi.sdk.business.view.dialog;

/** What a dialog's button listeners may do with the dialog. */
public interface DialogController {
    void dismiss();
}
