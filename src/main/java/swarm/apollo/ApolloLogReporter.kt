/*
 * Turns Apollo SDK log objects into analytics events through the BusinessContext singleton, under
 * the event name apollo_error for error logs and apollo_log for detail logs.
 */
package swarm.apollo

import bridge.BridgeExport
import com.didi.sdk.business.api.BusinessContext
import com.didichuxing.apollo.sdk.log.ApolloErrorLog
import com.didichuxing.apollo.sdk.log.ApolloLog

class ApolloLogReporter {

    companion object {
        @BridgeExport
        @JvmStatic
        fun reportError(log: ApolloErrorLog) {
            val eventName = log.getEventName()
            val eventCategory = log.getEventCategory()

            // An error is tracked only when both name and category are present; the name becomes
            // the key, so name n with category c sends {n=c}.
            if (eventName != null && eventCategory != null) {
                val params = HashMap<String, Any>()
                params[eventName] = eventCategory
                BusinessContext.getInstance()
                    .trackEvent("apollo_error", "", params);
            }
        }

        @BridgeExport
        @JvmStatic
        fun reportLog(log: ApolloLog) {
            val params = HashMap<String, Any>()
            val logDetail = log.getLogDetail()
            if (logDetail != null && logDetail.isNotEmpty()) {
                for (entry in logDetail) {
                    params[entry.key] = entry.value
                }
            }
            // Tracked even when the detail map is null or empty, in which case params is empty.
            BusinessContext.getInstance().trackEvent("apollo_log", "", params)
        }
    }
}
