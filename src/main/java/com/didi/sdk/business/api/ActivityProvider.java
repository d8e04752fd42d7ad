package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

/** The Activity in front and the app's launcher Activity class (from its launch intent). */
public final class ActivityProvider {
    private static final ActivityProvider INSTANCE = new ActivityProvider();

    private ActivityProvider() {
    }

    public static ActivityProvider getInstance() {
        return INSTANCE;
    }

    public FragmentActivity getForegroundActivity() {
        return BusinessApi.getInstance().getTopActivity();
    }

    @SuppressWarnings("unchecked")
    public Class<? extends Activity> getLauncherPageClz() {
        Context context = BusinessApi.getInstance().getAppContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            throw new IllegalStateException("no launcher activity in " + context.getPackageName());
        }
        try {
            return (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's own home page: the launcher Activity, as the app has no separate splash page. */
    public Class<? extends Activity> getInnerLauncherPageClz() {
        return getLauncherPageClz();
    }
}
