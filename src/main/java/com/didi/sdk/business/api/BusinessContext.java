package com.didi.sdk.business.api;

import java.util.Map;

/** The business context as its callers use it: tracking through the app's {@link Tracker}. */
public final class BusinessContext {
    private static final BusinessContext INSTANCE = new BusinessContext();

    private BusinessContext() {
    }

    public static BusinessContext getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String eventId, String label, Map<String, ?> params) {
        Tracker.getInstance().trackEvent(eventId, label, params);
    }
}
