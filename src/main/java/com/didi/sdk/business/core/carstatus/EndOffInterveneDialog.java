package com.didi.sdk.business.core.carstatus;

/** The end-off intervene dialog's showing flag: one such dialog at a time. */
public final class EndOffInterveneDialog {
    private static volatile boolean showing;

    private EndOffInterveneDialog() {
    }

    public static void setShowing(boolean value) {
        showing = value;
    }

    public static boolean isShowing() {
        return showing;
    }
}
