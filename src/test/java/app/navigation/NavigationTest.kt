/*
 * Robolectric tests across navigation, route matching, map and location setup, the sensor feed and
 * heat-map markers. Helpers build location fixes and poll conditions while idling the main looper.
 * Apollo toggles set inside a test are discarded after it, so later tests start from loaded
 * defaults.
 */
package app.navigation

import android.content.Intent
import android.graphics.Point
import android.os.Looper
import app.map.vendor.MapVendorSelector
import britevik.DistanceCalculator
import com.didi.common.map.MapVendor
import com.didi.flp.v3.VDRLocationPlugin
import com.didi.flp.v3.jni.JniUtils
import com.didi.map.outer.map.DidiMapExt
import com.didi.map.outer.model.LatLng
import com.didi.sdk.business.api.MapService
import com.didi.sdk.business.api.UserInfo
import com.didi.sdk.foundation.map.xmaprouter.XMaprouterView
import com.didi.sdk.foundation.map.xmaprouter.data.HeatInfoResult.DynamicPriceLabel
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager
import com.didichuxing.bigdata.dp.locsdk.common.DLocation
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraVDRInfo
import com.didichuxing.bigdata.dp.locsdk.common.utils.logWorkThreadDispatcher
import coords.LatLngConverter
import map.render.RenderController
import navigation.model.NavigationCameraDescriptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import xy.VdrDataRecorder
import xy.VdrSensorCollector
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    @After
    fun reset() = Apollo.reload()

    /**
     * Polls every 10 ms for up to 5 s. check throws IllegalStateException("not in time") once the
     * deadline passes.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "not in time" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * The default slope of -1 adds no VDR extra, while any slope of 0 or more attaches one.
     */
    private fun fix(lat: Double, lng: Double, slope: Int = -1) =
        DLocation(lat, lng, 5f, 90f, 10f, 1L, "gps").apply { if (slope >= 0) putDLocationExtra(DLocationExtraVDRInfo(slope, 1)) }

    @Test
    fun navigationPageDrivesTheEngineFromFusedLocation() {
        val intent = Intent(RuntimeEnvironment.getApplication(), NavigationActivity::class.java)
            .putExtra(NavigationActivity.EXTRA_ROUTE, doubleArrayOf(31.0, 121.0, 31.0, 121.01))
            .putExtra(NavigationActivity.EXTRA_CAMERAS, doubleArrayOf(31.0, 121.005, 500.0))
        val controller = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup()
        val page = controller.get()
        val tunnel = mutableListOf<VDRLocationPlugin.SlopeStatusEnum>()
        // Collects slope changes so the test can check that the slope-1 fix yields exactly one
        // TUNNEL_IN.
        VDRLocationPlugin.getInstance().setSlopeStatusCallBack(object : VDRLocationPlugin.SlopeStatusCallBack {
            override fun onSlopeStatusChanged(slopeStatus: VDRLocationPlugin.SlopeStatusEnum) { tunnel += slopeStatus }
        })
        // Activity setup starts the location plugin asynchronously, so fixes are fed only after it
        // reports started.
        await { JniUtils.isStarted() }
        JniUtils.updateGnss(fix(31.0001, 121.002, slope = 1))
        assertEquals("763 m, safety area in 286 m", page.status.text.toString())
        assertEquals(listOf(VDRLocationPlugin.SlopeStatusEnum.TUNNEL_IN), tunnel)
        // NaN and out-of-range fixes are dropped by the plugin.
        JniUtils.updateGnss(fix(Double.NaN, 121.0))
        JniUtils.updateGnss(fix(95.0, 121.0))
        assertEquals("763 m, safety area in 286 m", page.status.text.toString())
        // The route runs along latitude 31.0, so 31.01 (about 1.1 km north) leaves it.
        JniUtils.updateGnss(fix(31.01, 121.004))
        assertEquals("off route", page.status.text.toString())
        // Close to the route's end, the engine stops and turn progress sits at 1.
        JniUtils.updateGnss(fix(31.0, 121.0099))
        assertEquals("arrived", page.status.text.toString())
        assertFalse(page.engine.isNaviRunning)
        assertEquals(1f, page.engine.turnDistancePercent, 0.01f)
        // Pausing and stopping the activity shuts the plugin down, which the await confirms.
        controller.pause().stop()
        await { !JniUtils.isStarted() }
        // error() throws IllegalStateException, which this catch does not take, so the test fails
        // unless arriveDestination throws UnsupportedOperationException.
        try {
            page.engine.arriveDestination()
            error("no UnsupportedOperationException")
        } catch (expected: UnsupportedOperationException) {
        }
    }

    @Test
    fun routePointsSnapToTheRouteAndSortAlongIt() {
        // An L-shaped path: east along 31.0, then north along 121.01.
        val path = listOf(LatLng(31.0, 121.0), LatLng(31.0, 121.01), LatLng(31.01, 121.01)).map { LatLngConverter.convert(it) }
        // This point lies beside the second segment, so its index is that segment's start, 1. The
        // early point drops perpendicular onto the first segment at (31.0, 121.002).
        val late = RouteMatchPoint(LatLng(31.005, 121.011)).matchToSection(path)
        val early = RouteMatchPoint(LatLng(30.999, 121.002)).matchToSection(path)
        assertEquals(1, late.coorIndex)
        assertEquals(LatLng(31.0, 121.002), early.point)
        // Sorting orders match points by position along the route, whatever their input order.
        assertEquals(listOf(early, late), listOf(late, early).sorted())
        // A one-point path has no segment to match, giving index -1.
        val lost = RouteMatchPoint(LatLng(31.0, 121.0)).matchToSection(listOf(Point(0, 0)))
        assertEquals(-1, lost.coorIndex)

        val binder = VecRouteBinder()
        // With no route set, binding fails with index -1.
        assertEquals(-1, binder.bindPos(LatLng(31.0, 121.0), 0f, 5f, 10f, 1L).index)
        binder.setRoute(arrayListOf(mercator(31.0, 121.0), mercator(31.0, 121.01)))
        // The point sits 0.0001° off the segment's middle, so it binds at offset rate 0.5, halfway
        // from 121.0 to 121.01.
        val bound = binder.bindPos(LatLng(31.0001, 121.005), 0f, 5f, 10f, 1L)
        assertTrue(bound.bindOk)
        assertEquals(0.5f, bound.offsetRate, 0.01f)
        assertFalse(binder.bindPos(LatLng(31.01, 121.005), 0f, 5f, 10f, 1L).bindOk)
        val cameras = List(2) { NavigationCameraDescriptor().apply { mapPoint = LatLng(31.0, 121.005); eyeType = 500 } }
        // Two descriptors with the same point and eye type collapse to one in a set, so they
        // compare equal by value.
        assertEquals(1, cameras.toSet().size)
    }

    private fun mercator(lat: Double, lng: Double) = DidiMapExt.Mercator().apply {
        val m = com.didi.hawiinav.common.utils.CoordinateUtils.toMercator(LatLng(lat, lng))
        latitude = m.latitude
        longitude = m.longitude
    }

    @Test
    fun mapInitStateVendorAndFlp() {
        val app = RuntimeEnvironment.getApplication()
        val info = MapService.getInstance().config.driverInfo
        assertEquals(UserInfo.getInstance().id, info.driverId)
        assertEquals(3000, info.roadDestDist)

        // Setting the version writes through to WayoutBase.currentMapVersion.
        WayoutState.setMapVersion("9.1")
        assertEquals("9.1", model.WayoutBase.currentMapVersion)
        assertTrue(WayoutState.getOsTag().startsWith("A"))
        // With no requested vendor the selector gives DIDI; an explicit vendor is kept.
        assertEquals(MapVendor.DIDI, MapVendorSelector.selectVendor(null, app))
        assertEquals(MapVendor.GOOGLE, MapVendorSelector.selectVendor(MapVendor.GOOGLE, app))
        assertFalse(MapVendorSelector.shouldShowGoogleTile(app))
        // The navi feature stays empty until the toggle is on and carries a NAVI_FEATURE
        // parameter.
        assertEquals("", MapVendorSelector.getNaviFeature())
        Apollo.setToggle(MapVendorSelector.HWI_NAVI_FEATURE_TOGGLE, true, mapOf("NAVI_FEATURE" to "lane"))
        assertEquals("lane", MapVendorSelector.getNaviFeature())

        // Enabling FLP has no effect until the hawaii_hw_enable toggle is on.
        FlpSwitcher.setFlpEnabled(true, app)
        assertFalse(DIDILocationManager.getInstance(app).isUseFlp)
        Apollo.setToggle("hawaii_hw_enable", true, null)
        FlpSwitcher.setFlpEnabled(true, app)
        assertTrue(DIDILocationManager.getInstance(app).isUseFlp)
    }

    @Test
    fun sensorFeedAndWorkerThreads() {
        // The plugin is started so that fed sensor data reaches the native side, which the await
        // then observes.
        VDRLocationPlugin.getInstance().start()
        val listener = com.didi.flp.v3.VdrSensorListenerFactory()
        VdrSensorCollector.addListener(listener)
        VdrSensorCollector.feedGyroscope(floatArrayOf(1f, 2f, 3f), 5L, 6L)
        VdrSensorCollector.removeListener(listener)
        await { JniUtils.lastGyroscope()?.get(2) == 3f }
        assertEquals(4f, VdrDataRecorder.getInstance().samples().last()[3])
        VDRLocationPlugin.getInstance().stop()

        // A failing task is only logged; the worker goes on with the next one.
        val done = CountDownLatch(1)
        logWorkThreadDispatcher.post { error("boom") }
        logWorkThreadDispatcher.post { done.countDown() }
        // Fails if the latch is not counted down within 5 s of posting.
        assertTrue(done.await(5, TimeUnit.SECONDS))
    }

    @Test
    fun heatMapMarkersAreReusedAddedAndRemoved() {
        val view = XMaprouterView(RuntimeEnvironment.getApplication())
        val render = RenderController()
        // The later list repeats the 1.2x label with number 1 at a new position. Its marker is
        // reused and moved, the 1.5x marker is dropped and a 2x marker is added.
        render.addDynamicPriceMarkers(view, arrayListOf(DynamicPriceLabel("1.2x", 1, LatLng(31.0, 121.0)), DynamicPriceLabel("1.5x", 2, LatLng(31.1, 121.0))))
        val kept = view.markers[0]
        render.addDynamicPriceMarkers(view, arrayListOf(DynamicPriceLabel("1.2x", 1, LatLng(31.2, 121.0)), DynamicPriceLabel("2x", 3, LatLng(31.3, 121.0))))
        assertEquals(2, view.markers.size)
        assertTrue(kept in view.markers)
        assertEquals(LatLng(31.2, 121.0), kept.position)
        // A null list clears every marker.
        render.addDynamicPriceMarkers(view, null)
        assertEquals(0, view.markers.size)

        // One degree of latitude on an Earth of radius 6,371 km is 2π × 6,371,000 / 360 ≈ 111,195
        // m, within 1 m.
        assertEquals(111195.0, DistanceCalculator.distanceBetweenLatLngs(
            com.didi.common.map.model.LatLng(0.0, 0.0), com.didi.common.map.model.LatLng(1.0, 0.0)), 1.0)
        // A null end point yields 0 rather than an exception.
        assertEquals(0.0, DistanceCalculator.distanceBetweenLatLngs(null, com.didi.common.map.model.LatLng(1.0, 0.0)), 0.0)
    }
}
