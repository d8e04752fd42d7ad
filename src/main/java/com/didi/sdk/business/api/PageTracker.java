package com.didi.sdk.business.api;

import android.app.Activity;

/** Names pages for tracking: an activity's simple class name, null without one. */
public final class PageTracker {
    private static final PageTracker INSTANCE = new PageTracker();

    private PageTracker() {
    }

    public static PageTracker getInstance() {
        return INSTANCE;
    }

    public String getPageName(Activity activity) {
        return activity == null ? null : activity.getClass().getSimpleName();
    }
}
