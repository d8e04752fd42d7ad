package com.didi.sdk.business.api;

/** Shows a server error message to the driver (as a toast; an empty message shows nothing). */
public final class ErrorNotifier {
    private static final ErrorNotifier INSTANCE = new ErrorNotifier();

    private ErrorNotifier() {
    }

    public static ErrorNotifier instance() {
        return INSTANCE;
    }

    public void showError(String message) {
        ToastService.getInstance().showToast(message);
    }
}
