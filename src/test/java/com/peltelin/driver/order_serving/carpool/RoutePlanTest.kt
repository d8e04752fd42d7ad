/*
 * Tests RoutePlanUtil's fetch of a carpool route plan against the local app server. An empty trip
 * id does nothing. An unknown trip shows a fail dialog whose retry fetches and stores the plan,
 * and a plan naming an uncached order is refused. A reply arriving after the timeout is ignored.
 * Results are collected through the listener into received, and each test starts and stops the
 * server around itself.
 */
package com.peltelin.driver.order_serving.carpool

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import appserver.AppServer
import appserver.CarpoolRoutes
import com.peltelin.driver.app.MainActivity
import com.peltelin.driver.order_serving.carpool.model.NRoutePlanData
import com.peltelin.driver.order_serving.carpool.util.RoutePlanUtil
import com.peltelin.driver.order_serving.carpool.util.TimeOutUtil
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import testsupport.startAppServer
import testsupport.stopAppServer
import testsupport.awaitMain as await

@RunWith(RobolectricTestRunner::class)
class RoutePlanTest {
    /**
     * Each callback appends its list, null included, so the size counts the calls.
     */
    private val received = mutableListOf<List<NRoutePlanData>?>()
    private val listener = object : RoutePlanUtil.RoutePlanListener {
        override fun onRouteListReceived(routeList: List<NRoutePlanData>?) { received += routeList }
    }

    @Before
    fun start() {
        startAppServer()
    }

    @After
    fun stop() {
        stopAppServer()
    }

    @Test
    fun routePlanIsStoredOrFailsWithRetry() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // An empty trip id leads to no dialog.
        RoutePlanUtil().start(activity, "", listener)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        // Unknown trip: the fail dialog; its retry asks again and gets the plan now kept.
        RoutePlanUtil().start(activity, "t1", listener)
        await { ShadowAlertDialog.getLatestAlertDialog() != null }
        // The order must be in OrderCache for its plan to be accepted; the plan is set only after
        // the first failure, so only the retry can find it.
        OrderCache.getInstance().putOrder("o1", "order")
        CarpoolRoutes.setPlan("t1", listOf(mapOf("oid" to "o1", "lat" to 31.0, "lng" to 121.0, "type" to 1)))
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { received.isNotEmpty() }
        // The listener gets the plan, and RoutePlanUtil keeps the same list for getRouteList.
        assertEquals("o1", received[0]!![0].oid)
        assertEquals(received[0], RoutePlanUtil.getRouteList())

        // A plan for an order not in the cache is refused.
        ShadowAlertDialog.reset()
        // o9 is never put in OrderCache.
        CarpoolRoutes.setPlan("t2", listOf(mapOf("oid" to "o9")))
        RoutePlanUtil().start(activity, "t2", listener)
        await { ShadowAlertDialog.getLatestAlertDialog() != null }
        // Still one callback: the refused plan reaches no listener, and a dialog appears instead.
        assertEquals(1, received.size)
    }

    @Test
    fun lateReplyIsDropped() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        OrderCache.getInstance().putOrder("o1", "order")
        // The server holds its reply until the timer has run.
        val gate = CountDownLatch(1)
        // This handler replaces the server's reply for dQueryRoutePlanning and blocks on the
        // latch, so the reply can come only after the timer.
        AppServer.route("dQueryRoutePlanning") {
            gate.await(10, TimeUnit.SECONDS)
            mapOf("data" to mapOf("routePlanList" to listOf(mapOf("oid" to "o1"))))
        }
        RoutePlanUtil().start(activity, "t3", listener)
        // Advancing the clock by the timeout and idling fires the timer before any reply exists.
        ShadowSystemClock.advanceBy(Duration.ofMillis(TimeOutUtil.TIMEOUT_MS))
        shadowOf(Looper.getMainLooper()).idle()
        gate.countDown()
        // Gives the released reply time to arrive before the main looper runs its handling.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        // The late reply brings neither a callback nor a fail dialog.
        assertEquals(0, received.size)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}
