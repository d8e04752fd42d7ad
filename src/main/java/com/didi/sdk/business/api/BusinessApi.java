package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The business facade: the app, the current Activity, the API config, business-event listeners,
 * and hand-ons to the link, loading and tracking services. start(app) runs once from the
 * Application's onCreate.
 */
public final class BusinessApi {
    public static final BusinessApi instance = new BusinessApi();

    private static final OmegaSender sOmegaSender = (eventId, params) ->
            Tracker.getInstance().sendCustomEvent(eventId, params);

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final HomeCallbacks homeCallbacks = new HomeCallbacks();
    private Application app;
    private WeakReference<Activity> current = new WeakReference<>(null);
    private ApiConfig.Provider config;

    private BusinessApi() {
    }

    public static BusinessApi instance() {
        return instance;
    }

    public static BusinessApi getInstance() {
        return instance;
    }

    public static BusinessApi getBusinessApi() {
        return instance;
    }

    /** Tracks the current Activity from now on. */
    public void start(Application application) {
        app = application;
        current = new WeakReference<>(null);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                current = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                current = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (current.get() == activity) current = new WeakReference<>(null);
            }
        });
    }

    public Application getApp() {
        return app;
    }

    public Context getAppContext() {
        return app;
    }

    /** The Activity created or resumed last, while it lives; null before any or after it is destroyed. */
    public Activity getCurrentActivity() {
        return current.get();
    }

    public FragmentActivity getTopActivity() {
        Activity activity = current.get();
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }


    public Locale getLocale() {
        return app == null ? Locale.getDefault() : app.getResources().getConfiguration().getLocales().get(0);
    }

    public String getAppName() {
        return AppInfo.getInstance().getAppName();
    }

    public void setConfig(ApiConfig.Provider provider) {
        config = provider;
    }

    public ApiConfig.Provider getConfig() {
        return config;
    }

    public void dismissLoading() {
        LoadingManager.getInstance().dismiss();
    }

    public HomeCallbacks getHomeCallbacks() {
        return homeCallbacks;
    }

    public boolean openLink(Context context, String url) {
        return UrlRouter.getInstance().openUrl(context, url);
    }

    public void register(Listener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
    }

    /** Hands a business event to every registered listener. */
    public void notifyEvent(Intent intent) {
        for (Listener l : listeners) l.onEvent(intent);
    }

    public void notifyStateChanged(int state) {
        for (Listener l : listeners) l.onStateChanged(state);
    }

    /** Custom tracking events go here; the tracking layer sets the sender that records them. */
    public static OmegaSender getOmegaSender() {
        return sOmegaSender;
    }

    public interface Listener {
        void onEvent(Intent intent);

        void onStateChanged(int state);
    }

    public interface OmegaSender {
        void sendCustomEvent(String eventId, Map<String, ?> params);
    }

    /** The home page reports whether the driver is registered; the last report can be read back. */
    public static final class HomeCallbacks {
        private volatile Boolean registered;

        public void onResult(boolean isRegistered) {
            registered = isRegistered;
        }

        /** Null until the home page has reported. */
        public Boolean getRegistered() {
            return registered;
        }
    }
}
