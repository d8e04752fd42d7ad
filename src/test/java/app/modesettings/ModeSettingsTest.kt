/*
 * Robolectric tests of ModeSettingsFragment against the local app server. Setup seeds the current
 * user's listen modes with a county entry. Each test may add or clear modes, opens the fragment
 * inside MainActivity, and reads the text of every child of the fragment's root.
 */
package app.modesettings

import android.os.Looper
import android.view.View
import android.widget.TextView
import appserver.DriverStatusRoutes
import com.didi.sdk.business.api.Passport
import com.peltelin.driver.R
import com.peltelin.driver.app.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.startAppServer
import testsupport.stopAppServer

@RunWith(RobolectricTestRunner::class)
class ModeSettingsTest {
    /**
     * Read on each use, so routes are keyed by whichever user id Passport holds at that moment.
     */
    private val uid get() = Passport.getInstance().userId

    @Before
    fun start() {
        startAppServer()
        DriverStatusRoutes.clear()
        // Every test starts with this county mode; the second test relies on it and then clears
        // it.
        DriverStatusRoutes.putListenMode(uid, "countyOrder", mapOf("countyInfo" to mapOf("countyList" to listOf("North county"))))
    }

    @After
    fun stop() {
        stopAppServer()
    }

    private fun open(): View {
        val fragment = ModeSettingsFragment()
        Robolectric.buildActivity(MainActivity::class.java).setup().get().supportFragmentManager
            .beginTransaction().replace(R.id.main_container, fragment).commitNow()
        val root = fragment.requireView()
        val end = System.currentTimeMillis() + 10_000
        // Waits until the root is hidden, a child has text, or 10 s pass. Idling the main looper
        // delivers posted results. A timeout ends the loop quietly and leaves the assertions to
        // fail.
        while (root.visibility == View.VISIBLE && System.currentTimeMillis() < end && texts(root).all { it.isEmpty() }) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return root
    }

    /**
     * Assumes the root is a ViewGroup whose children are all TextViews; any other child makes the
     * cast throw.
     */
    private fun texts(root: View) = (0 until (root as android.view.ViewGroup).childCount).map { (root.getChildAt(it) as TextView).text.toString() }

    @Test
    fun serverSettingsFillTheScreen() {
        val filter = mapOf("title" to "Order filter", "settingItems" to mapOf(
            "buttonList" to listOf(mapOf("title" to "Airport", "status" to 1)),
            "trafficControl" to mapOf("title" to "Plate rule", "text" to "odd days")))
        DriverStatusRoutes.putListenMode(uid, "fiterOrder", filter)
        DriverStatusRoutes.putListenMode(uid, "realOrder", mapOf("items" to mapOf("realDest" to mapOf("title" to "Home", "address" to "5th St"))))
        val root = open()
        assertEquals(View.VISIBLE, root.visibility)
        // The button with status 1 renders as "Airport: on". The real destination and the traffic
        // control render as "title: text", with the county list last.
        assertEquals(listOf("Order filter", "Airport: on", "", "Home: 5th St", "Plate rule: odd days", "North county"), texts(root))
    }

    @Test
    fun countyOnlyShowsWithoutFilterAndNoDataHides() {
        val root = open()
        assertEquals(View.VISIBLE, root.visibility)
        assertEquals("North county", texts(root).last())
        // With every mode cleared, a freshly opened fragment hides its root instead of showing
        // empty rows.
        DriverStatusRoutes.clear()
        assertEquals(View.GONE, open().visibility)
    }
}
