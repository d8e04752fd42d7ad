/*
 * Keeps one main-thread timer per instance. Calling start removes any earlier timer and clears the
 * flag. After TIMEOUT_MS the flag is set and the callback gets an error response with
 * ERRNO_TIMEOUT, so a reply arriving later can check isTimeout. Calling cancel removes a timer
 * that has not yet fired.
 */
package com.peltelin.driver.order_serving.carpool.util;

import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;

/** Times a request out: after TIMEOUT_MS it tells the callback of an error, and later replies see isTimeout(). */
public class TimeOutUtil {
    public static final long TIMEOUT_MS = 10_000;
    public static final int ERRNO_TIMEOUT = -2;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because it is set on the main thread and may be read from other threads.
     */
    private volatile boolean timeout;
    private Runnable pending;

    public void start(NetRequestCallback<?> callback) {
        cancel();
        timeout = false;
        pending = () -> {
            timeout = true;
            callback.onReceiveError(null, new BaseNetResponse(ERRNO_TIMEOUT, "timeout"));
        };
        handler.postDelayed(pending, TIMEOUT_MS);
    }

    public boolean isTimeout() {
        return timeout;
    }

    public void cancel() {
        if (pending != null) handler.removeCallbacks(pending);
        pending = null;
    }
}
