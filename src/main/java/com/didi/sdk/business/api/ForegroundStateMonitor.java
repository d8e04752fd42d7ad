/*
 * Listeners are kept in a copy-on-write list, so a listener may remove itself inside
 * onForegroundStateChanged without disturbing the loop in progress. Activities already started
 * before start(app) are not counted, so the first report comes from the next Activity start.
 * isForeground reads the same counter that the lifecycle callbacks change.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Counts the app's started Activities from start(app) on and tells its listeners when the count
 * leaves zero (state 2, came to the foreground) or drops to zero (state 1, went to the background).
 */
public final class ForegroundStateMonitor {
    private static final ForegroundStateMonitor INSTANCE = new ForegroundStateMonitor();

    private final List<ForegroundStateObserver.Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Number of Activities between onActivityStarted and onActivityStopped; start resets it to 0.
     */
    private int started;

    private ForegroundStateMonitor() {
    }

    public static ForegroundStateMonitor getInstance() {
        return INSTANCE;
    }

    public void start(Application app) {
        started = 0;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // Post-increment tests the old value: going from 0 to 1 reports foreground once,
                // and going from 1 to 2 on an Activity switch reports nothing.
                if (started++ == 0) notifyState(ForegroundStateObserver.STATE_FOREGROUND);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The guard keeps the count from going below zero when nothing is counted.
                // Example: with two started, A stops (1, no report) and then B stops (0,
                // background).
                if (started > 0 && --started == 0) notifyState(ForegroundStateObserver.STATE_BACKGROUND);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** True while an Activity of the app is started. */
    public boolean isForeground() {
        return started > 0;
    }

    public void addListener(ForegroundStateObserver.Listener listener) {
        // Null and duplicate listeners are ignored, so each listener hears each change once.
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(ForegroundStateObserver.Listener listener) {
        listeners.remove(listener);
    }

    private void notifyState(int state) {
        for (ForegroundStateObserver.Listener l : listeners) l.onForegroundStateChanged(state);
    }
}
