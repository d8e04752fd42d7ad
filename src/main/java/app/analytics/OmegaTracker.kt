/*
 * Forwards an event id and its attribute map unchanged to Omega's trackEvent.
 */
package app.analytics

import com.didichuxing.omega.sdk.Omega

/**
 * 使用 Omega 进行数据埋点
 */
object OmegaTracker {

    fun trackEvent(eventId: String?, mapTracks: Map<String, Any>) {
        Omega.trackEvent(eventId, mapTracks)
    }

}
