/*
 * Sends a thread name and its stack text as one tracking event, under EVENT, with the keys thread
 * and stack.
 */
package report;

import com.didi.sdk.business.api.Tracker;

import java.util.HashMap;
import java.util.Map;

/** Reports a worker thread's crash as a tracking event. */
public final class ThreadReporter {
    public static final String EVENT = "tech_thread_exception";

    private ThreadReporter() {
    }

    public static void report(String thread, String stack) {
        Map<String, Object> params = new HashMap<>();
        params.put("thread", thread);
        params.put("stack", stack);
        Tracker.getInstance().trackEvent(EVENT, params);
    }
}
