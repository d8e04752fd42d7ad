package com.didi.sdk.business.api;

import com.didichuxing.omega.sdk.Omega;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's event tracking: hands each event, with its parameters, on to the Omega SDK. The files
 * reach it under several names (TrackApi, TraceUtil, Statistics, EventTracker, OmegaTracker), which
 * are this one tracker; the accessors and methods are the forms those callers use.
 */
public class Tracker {
    private static final Tracker INSTANCE = new Tracker();

    Tracker() {
    }

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public static Tracker get() {
        return INSTANCE;
    }

    public static Tracker instance() {
        return INSTANCE;
    }

    public void track(String eventId) {
        trackEvent(eventId, null, null);
    }

    public void track(String eventId, Map<String, ?> params) {
        trackEvent(eventId, null, params);
    }

    public void trackEvent(String eventId) {
        trackEvent(eventId, null, null);
    }

    public void trackEvent(String eventId, Map<String, ?> params) {
        trackEvent(eventId, null, params);
    }

    /** The form of BusinessApi's Omega sender. */
    public void sendCustomEvent(String eventId, Map<String, ?> params) {
        trackEvent(eventId, null, params);
    }

    /** A non-empty label goes with the parameters under "label". */
    public void trackEvent(String eventId, String label, Map<String, ?> params) {
        Map<String, ?> sent = params == null ? Collections.emptyMap() : params;
        if (label != null && !label.isEmpty()) {
            Map<String, Object> labelled = new LinkedHashMap<>(sent);
            labelled.put("label", label);
            sent = labelled;
        }
        Omega.trackEvent(eventId, sent);
    }
}
