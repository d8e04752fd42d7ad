package tracking

import com.didi.sdk.business.api.TrackApi
import java.util.concurrent.ConcurrentHashMap

/** The app's runtime states (e.g. "jvmti_state"): kept, and each update tracked as "tech_app_state_update". */
object StateManager {
    private val states = ConcurrentHashMap<String, String>()

    @JvmStatic
    fun update(values: Map<String, String>) {
        states.putAll(values)
        TrackApi.getInstance().track("tech_app_state_update", values)
    }

    @JvmStatic
    fun get(key: String): String? = states[key]
}
