/*
 * One application-wide callback object forwards each Activity resume and pause to every registered
 * listener, in registration order, and ignores all other lifecycle events. Listeners are kept in a
 * copy-on-write list, so register and unregister may run while a dispatch is under way; a dispatch
 * walks the snapshot taken when it began.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/** Hands the app's Activity pauses and resumes to the registered listeners; start(app) runs at the app's start. */
class ActivityLifecycleHub private constructor() : Application.ActivityLifecycleCallbacks {
    private val listeners = CopyOnWriteArrayList<ActivityCallbacks.Listener>()

    fun start(app: Application) {
        // Unregistering first means calling start more than once still leaves a single
        // registration, so listeners never hear an event twice.
        app.unregisterActivityLifecycleCallbacks(this)
        app.registerActivityLifecycleCallbacks(this)
    }

    fun register(listener: ActivityCallbacks.Listener) {
        // addIfAbsent skips a listener that is already present (compared by equals), so one
        // unregister call removes it completely.
        listeners.addIfAbsent(listener)
    }

    fun unregister(listener: ActivityCallbacks.Listener) {
        listeners.remove(listener)
    }

    override fun onActivityResumed(activity: Activity) = listeners.forEach { it.onActivityResumed(activity) }
    override fun onActivityPaused(activity: Activity) = listeners.forEach { it.onActivityPaused(activity) }
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        /**
         * The one shared hub; Java callers reach it through a static getter.
         */
        @JvmStatic
        val instance = ActivityLifecycleHub()
    }
}
