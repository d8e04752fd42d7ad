/*
 * Static helpers that clear or add to an EventTracker's tree of interceptors, doing nothing when
 * the tracker is null.
 */
package net.lorrivex;

import okhttp3.Interceptor;

public class TreeHelper {
    /**
     * The interceptor argument is not used; this only empties the tracker's tree.
     */
    public static void resetTree(Interceptor interceptor, EventTracker eventTracker) {
        if (eventTracker != null) {
            eventTracker.tree.clear();
        }
    }

    public static void addInterceptor(Interceptor interceptor, EventTracker eventTracker) {
        if (eventTracker != null) {
            eventTracker.tree.add(interceptor);
        }
    }
}
