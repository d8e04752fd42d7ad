/*
 * Runs memory detection with its remote toggle forced on and a polling interval of 2, then counts
 * memory-state report events while advancing the main looper clock. The toggle is set once before
 * any test in the class and reloaded afterwards. The test starts the app, checks that reports
 * arrive at each interval, cancels the timer and checks that no more arrive.
 */
package serving

import android.os.Looper
import appserver.AppServer
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.omega.sdk.Omega
import com.peltelin.driver.util.MemoryDetectManager
import org.junit.Assert.assertEquals
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.startApp
import java.time.Duration

// Its own sandbox (a distinct instrumentation config): the toggle is read once per process, at the app's first start.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.peltelin.driver.util"])
class MemoryDetectTest {
    companion object {
        @JvmStatic @BeforeClass
        fun toggleOn() = Apollo.setToggle("hhdriver_memory_detect_toggle", true, mapOf("polling_interval_time" to 2))

        @JvmStatic @AfterClass
        fun toggleBack() = Apollo.reload()
    }

    @Test
    fun reportsEveryIntervalWhileToggleOn() {
        startApp()
        fun reports() = Omega.recordedEvents().count { it.id == "tech_hh_app_memory_state_bt" }
        // 4.1 seconds covers two 2-second intervals and gives two reports; after cancelTimer five
        // more seconds must add none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100))
        assertEquals(2, reports())
        MemoryDetectManager.cancelTimer()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(2, reports())
        AppServer.stop()
    }
}
