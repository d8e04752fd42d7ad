package com.didi.sdk.tools.utils;

/** A countdown on the main thread: onTick every interval, onFinish at the end; start() may run again from onFinish. */
public abstract class CountDownTimer extends android.os.CountDownTimer {
    public CountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
