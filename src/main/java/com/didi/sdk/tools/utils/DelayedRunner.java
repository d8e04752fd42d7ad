package com.didi.sdk.tools.utils;

/** Runs a task on the main thread after a delay; Schedulers.cancel removes it. */
public final class DelayedRunner {
    private DelayedRunner() {
    }

    /** A null task is ignored. */
    public static void postDelayed(Runnable task, long delayMillis) {
        if (task != null) {
            Schedulers.mainHandler().postDelayed(task, delayMillis);
        }
    }
}
