package com.didi.sdk.business.api;

import android.app.Activity;

/** The activity in front, as the business facade tracks it. */
public final class ActivityService {
    private static final ActivityService INSTANCE = new ActivityService();

    private ActivityService() {
    }

    public static ActivityService getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        return BusinessApi.getInstance().getCurrentActivity();
    }
}
