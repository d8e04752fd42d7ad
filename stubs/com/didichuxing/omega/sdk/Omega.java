/*
 * Stand-in for the Omega tracking SDK (com.didichuxing.omega.sdk.Omega). Instead of uploading, it
 * keeps each tracked event with a copy of its parameters in memory, in order, and logs it;
 * recordedEvents() reads them back.
 */
package com.didichuxing.omega.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Omega {
    private static final String TAG = "Omega";
    private static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<>());

    private Omega() {
    }

    /** One tracked event: its id and the parameters it was sent with. */
    public static final class Event {
        public final String id;
        public final Map<String, Object> params;

        Event(String id, Map<String, Object> params) {
            this.id = id;
            this.params = Collections.unmodifiableMap(params);
        }

        @Override
        public String toString() {
            return id + " " + params;
        }
    }

    /** Records the event; an event without an id is dropped with a warning, as nothing can file it. */
    public static void trackEvent(String eventId, Map<String, ?> params) {
        if (eventId == null || eventId.isEmpty()) {
            Log.w(TAG, "event without an id dropped: " + params);
            return;
        }
        Event event = new Event(eventId, params == null ? new LinkedHashMap<>() : new LinkedHashMap<>(params));
        EVENTS.add(event);
        Log.i(TAG, "trackEvent " + event);
    }

    /** The events tracked so far, oldest first. */
    public static List<Event> recordedEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }
}
