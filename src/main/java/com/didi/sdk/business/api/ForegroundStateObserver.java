package com.didi.sdk.business.api;

/** Hears the app go to the background (state 1) or come to the foreground (state 2). */
public final class ForegroundStateObserver {
    public static final int STATE_BACKGROUND = 1;
    public static final int STATE_FOREGROUND = 2;

    private ForegroundStateObserver() {
    }

    public interface Listener {
        void onForegroundStateChanged(int state);
    }
}
