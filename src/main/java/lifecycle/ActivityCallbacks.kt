package lifecycle

import android.app.Activity

/** What ActivityLifecycleHub tells its listeners. */
class ActivityCallbacks {
    interface Listener {
        fun onActivityPaused(activity: Activity?)
        fun onActivityResumed(activity: Activity?)
    }
}
