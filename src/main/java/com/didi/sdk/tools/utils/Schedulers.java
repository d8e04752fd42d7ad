package com.didi.sdk.tools.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks on the main thread (one Handler, so cancel removes what post and DelayedRunner put
 * on it) or on a shared background pool.
 */
public final class Schedulers {
    private static final ExecutorService IO = Executors.newCachedThreadPool();
    private static Handler sMain;

    private Schedulers() {
    }

    static synchronized Handler mainHandler() {
        Looper looper = Looper.getMainLooper();
        if (sMain == null || sMain.getLooper() != looper) {
            sMain = new Handler(looper);
        }
        return sMain;
    }

    /** Runs now when already on the main thread, else posts to it. */
    public static void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            post(task);
        }
    }

    /** Always posts to the main thread, to run after what is already queued. */
    public static void post(Runnable task) {
        mainHandler().post(task);
    }

    /** Removes the task from the main thread's queue if it has not run yet. */
    public static void cancel(Runnable task) {
        if (task != null) {
            mainHandler().removeCallbacks(task);
        }
    }

    public static void runOnIo(Runnable task) {
        IO.execute(task);
    }

    public static void execute(Runnable task) {
        IO.execute(task);
    }

    public static void runInBackground(Runnable task) {
        IO.execute(task);
    }
}
