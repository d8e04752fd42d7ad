package app.modesettings

import android.os.Looper
import android.view.View
import android.widget.TextView
import appserver.AppServer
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
    @Before
    fun start() {
        startAppServer()
    }

    @After
    fun stop() {
        stopAppServer()
    }

    private fun open(data: Map<String, Any>?): View {
        AppServer.route("dGetListenModeSettings") { params ->
            mapOf("data" to data?.plus("countyOrder" to mapOf("countyInfo" to mapOf("countyList" to listOf("county of ${params["city_id"]}")))))
        }
        val fragment = ModeSettingsFragment()
        Robolectric.buildActivity(MainActivity::class.java).setup().get().supportFragmentManager
            .beginTransaction().replace(R.id.main_container, fragment).commitNow()
        val root = fragment.requireView()
        val end = System.currentTimeMillis() + 10_000
        while (root.visibility == View.VISIBLE && System.currentTimeMillis() < end && texts(root).all { it.isEmpty() }) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return root
    }

    private fun texts(root: View) = (0 until (root as android.view.ViewGroup).childCount).map { (root.getChildAt(it) as TextView).text.toString() }

    @Test
    fun serverSettingsFillTheScreen() {
        val filter = mapOf("title" to "Order filter", "settingItems" to mapOf(
            "buttonList" to listOf(mapOf("title" to "Airport", "status" to 1)),
            "trafficControl" to mapOf("title" to "Plate rule", "text" to "odd days")))
        val root = open(mapOf("fiterOrder" to filter, "realOrder" to mapOf("items" to mapOf("realDest" to mapOf("title" to "Home", "address" to "5th St")))))
        assertEquals(View.VISIBLE, root.visibility)
        assertEquals(listOf("Order filter", "Airport: on", "", "Home: 5th St", "Plate rule: odd days", "county of 1"), texts(root))
    }

    @Test
    fun countyOnlyShowsWithoutFilterAndNoDataHides() {
        val root = open(emptyMap())
        assertEquals(View.VISIBLE, root.visibility)
        assertEquals("county of 1", texts(root).last())
        assertEquals(View.GONE, open(null).visibility)
    }
}
