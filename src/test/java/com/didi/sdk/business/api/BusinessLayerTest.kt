/*
 * Tests the business layer's thin wrappers. Events tracked through TrackApi or BusinessContext
 * reach Omega with their params intact. ApolloConfig reflects the shipped toggle settings and any
 * toggle set later. LogService writes to the Android log, falling back to a default tag.
 */
package com.didi.sdk.business.api

import android.util.Log
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.omega.sdk.Omega
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class BusinessLayerTest {
    @Test
    fun trackedEventsReachOmegaWithTheirParams() {
        // A null param value is kept in the recorded map, not dropped.
        TrackApi.getInstance().track("tech_kickoff_report", mapOf("scene" to 2, "params" to null))
        // The empty string argument does not appear in the recorded params, which hold only the
        // map.
        BusinessContext.getInstance().trackEvent("apollo_error", "", hashMapOf<String, Any>("e" to "c"))

        val (kickoff, apollo) = Omega.recordedEvents().takeLast(2)
        assertEquals("tech_kickoff_report", kickoff.id)
        assertEquals(mapOf("scene" to 2, "params" to null), kickoff.params)
        assertEquals("apollo_error", apollo.id)
        assertEquals(mapOf("e" to "c"), apollo.params)
    }

    @Test
    fun apolloToggleIsOffFromTheShippedSettingsUntilASettingTurnsItOn() {
        val key = "hhdriver_memory_detect_toggle"
        val shipped = ApolloConfig.instance().get(key)
        assertFalse(shipped.isEnabled)
        // Off as shipped, the param lookup falls back to the default of 60.
        assertEquals(60, shipped.params.getInt("polling_interval_time", 60))
        try {
            Apollo.setToggle(key, true, mapOf("polling_interval_time" to "30"))
            val on = ApolloConfig.instance().get(key)
            assertTrue(on.isEnabled)
            assertEquals(30, on.params.getInt("polling_interval_time", 60))
        } finally {
            // Reloading restores the shipped settings, so the check after it reads off even with
            // true passed as the default.
            Apollo.reload()
        }
        assertFalse(ApolloConfig.instance.getToggle(key, true).allow())
    }

    @Test
    fun logServiceWritesToAndroidLogUnderTheDefaultTagWhenTagless() {
        LogService.l().error("InviteTravelManager", "invite fail")
        // An empty tag logs under Logger.DEFAULT_TAG.
        LogService.l().log("", "report cancel")

        val error = ShadowLog.getLogsForTag("InviteTravelManager").last()
        assertEquals(Log.ERROR, error.type)
        assertEquals("invite fail", error.msg)
        assertEquals("report cancel", ShadowLog.getLogsForTag(Logger.DEFAULT_TAG).last().msg)
    }
}
