/*
 * Looks up Apollo toggles by key to answer whether a switch is allowed, or to read experiment
 * parameters as a JSON object or as one typed value.
 */
package app.analytics

import com.didichuxing.apollo.sdk.Apollo
import org.json.JSONObject

object ApolloConfig {

    fun getParams(apolloKey: String?): JSONObject? {
        val toggle = Apollo.getToggle(apolloKey)
        val experiment = toggle.experiment
        if (experiment == null) {
            // No experiment gives an empty object, while an experiment without a params entry
            // gives null.
            return JSONObject()
        }
        return experiment.toJsonObject().optJSONObject("params")
    }

    fun isSwitchOn(switchKey: String): Boolean {
        val toggle = Apollo.getToggle(switchKey)
        return toggle.allow()
    }

    fun <T : Any> getParam(switchKey: String, key: String, defaultValue: T): T {
        val toggle = Apollo.getToggle(switchKey)
        val experiment = toggle.experiment ?: return defaultValue
        return experiment.getParam(key, defaultValue)
    }

}
