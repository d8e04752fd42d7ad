package com.didi.sdk.business.api;

/** The app's tracker ({@link Tracker}) under the name some files import. */
public final class EventTracker extends Tracker {
    private EventTracker() {
    }
}
