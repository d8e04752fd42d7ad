/*
 * Robolectric checks of start-up configuration and shared helpers: business and log service
 * config, default-tag logging, Apollo-driven switches, Omega tracking, package cache paths, the
 * ABI check and the video cache logger. Apollo is reloaded after each test so toggles don't carry
 * over.
 */
package app.setup

import app.abi.isAbiAllowed
import app.alranex.PkgPaths
import app.analytics.ApolloConfig
import app.videocache.log.CacheLogger
import com.didi.crossplatform.track.model.EngineItem
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.LogService
import com.didi.sdk.foundation.logger.DelegatingLogger
import com.didi.tools.performance.hook.utils.HookSwitches
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.log.ApolloErrorLog
import com.didichuxing.omega.sdk.Omega
import offline.OfflineTracker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import swarm.apollo.ApolloLogReporter
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CoreAreaTest {
    @After
    fun reset() = Apollo.reload()

    @Test
    fun startConfiguresBusinessApiAndLogging() {
        assertEquals("101-100001-001", BusinessApi.getInstance().config.codePrefix)
        assertEquals(2, BusinessApi.getInstance().config.type)
        val config = LogService.getInstance().config
        assertEquals("100001", config.uid)
        // The crash message includes the exception's own message.
        assertTrue(config.crashMessageProvider.getCrashMessage(IllegalStateException("boom")).contains("boom"))
    }

    @Test
    fun defaultTagLoggerUsesDefaultTagWithoutOne() {
        // A call without a tag is logged under "default"; a given tag is kept.
        DelegatingLogger.getDefault().e("no tag")
        DelegatingLogger.getDefault().i("pay", "tagged")
        val logs = ShadowLog.getLogs().map { it.tag to it.msg }
        assertTrue(("default" to "no tag") in logs && ("pay" to "tagged") in logs)
    }

    @Test
    fun remoteConfigReadersFollowTheToggles() {
        assertFalse(HookSwitches.isHookIoThreadCountEnabled())
        // white_models is a comma-separated model list. The current Build.MODEL is not among these
        // two, so the hook stays off.
        Apollo.setToggle("hook_io_thread_count", true, mapOf("white_models" to "Other, X1"))
        assertFalse(HookSwitches.isHookIoThreadCountEnabled())
        Apollo.setToggle("hook_io_thread_count", true, mapOf("white_models" to android.os.Build.MODEL))
        assertTrue(HookSwitches.isHookIoThreadCountEnabled())
        // With the toggle on but no white_models, the hook is off, although ApolloConfig still
        // sees the toggle as on.
        Apollo.setToggle("hook_io_thread_count", true, emptyMap<String, Any>())
        assertFalse(HookSwitches.isHookIoThreadCountEnabled())
        assertTrue(ApolloConfig.isSwitchOn("hook_io_thread_count"))
        // A missing toggle gives back the caller's default.
        assertEquals(7, ApolloConfig.getParam("missing_toggle", "k", 7))
    }

    @Test
    fun trackingHelpersReachOmega() {
        // The failed result is recorded under the indicator's name, with sdk_type "Offline" and
        // the given error code.
        OfflineTracker.reportResult(OfflineTracker.createTrack("m", "1.0"), EngineItem.CommonIndicator("pkg_load"), false, "e", 3)
        ApolloLogReporter.reportError(ApolloErrorLog("toggle_x", "parse"))
        // An error without a toggle name yields no event, so exactly one apollo_error remains,
        // mapping toggle name to error.
        ApolloLogReporter.reportError(ApolloErrorLog(null, "parse"))
        val events = Omega.recordedEvents().map { it.id to it.params }
        val load = events.last { it.first == "pkg_load" }.second
        assertEquals("Offline", load["sdk_type"])
        assertEquals(3, load["error_code"])
        assertEquals(1, events.count { it.first == "apollo_error" })
        assertEquals(mapOf("toggle_x" to "parse"), events.last { it.first == "apollo_error" }.second)
    }

    @Test
    fun pkgPathsKeepFilesInsideTheCache() {
        assertTrue(PkgPaths.getCacheFile("a/b").path.endsWith("alranex/a/b"))
        assertTrue(PkgPaths.getTempFile("a/b").path.endsWith("pkgsdownload_temp/a/b"))
        // A name that climbs out of the cache directory throws instead of returning a path.
        assertTrue(runCatching { PkgPaths.getCacheFile("../x") }.isFailure)
    }

    @Test
    fun abiAllowedWhenCheckOff() {
        val ctx = RuntimeEnvironment.getApplication()
        val abi = android.os.Build.SUPPORTED_ABIS[0]
        // The device's first supported ABI passes, while an unknown ABI name does not.
        assertTrue(isAbiAllowed(1, 99, abi, ctx))
        assertFalse(isAbiAllowed(1, 99, "no-such-abi", ctx))
    }

    @Test
    fun cacheLoggerFillsPlaceholders() {
        val date = Date(0)
        // Each {} is filled in order: the Date by its toString, then the path. The tag is a fixed
        // prefix plus the given name.
        CacheLogger.createLogger("t").logWithDate("{} at {}", date, "/p")
        assertTrue(ShadowLog.getLogs().any { it.tag == "视频缓存-t" && it.msg == "$date at /p" })
    }
}
