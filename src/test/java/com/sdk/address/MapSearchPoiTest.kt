/*
 * Exercises the map pin page used to pick a drop-off point, opened either through MainActivity or
 * directly with an intent from MapSearchPoiActivity.intent. The page fetches an address result
 * from the local app server and fills the bottom card, the bubble, the map padding and the search
 * list from it. Tests then move the pin by tapping a place in the card, dragging the map or
 * calling the page's entry methods. They check the camera center, the card's name and the
 * parameters of the last recorded move event. Two more tests cover the search list's one-at-a-time
 * states and the drop-off tracker's event parameters.
 */
package com.sdk.address

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import appserver.AddressRoutes
import appserver.AppServer
import com.didi.sdk.map.common.base.bubble.CommonPoiSelectBubble
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.didichuxing.omega.sdk.Omega
import com.peltelin.driver.app.MainActivity
import com.sdk.address.address.confirm.search.MapSearchPoiActivity
import com.sdk.address.address.confirm.search.card.GuidePoiList
import com.sdk.address.widget.TouchListView
import com.sdk.poibase.PoiAddressPair
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.RpcPoiExtendInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import poi.tracking.DropoffMapTracker
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testsupport.startAppServer
import testsupport.stopAppServer
import testsupport.awaitMain as await

@RunWith(RobolectricTestRunner::class)
class MapSearchPoiTest {
    @Before
    fun start() {
        startAppServer()
        AddressRoutes.clear()
    }

    @After
    fun stop() {
        stopAppServer()
    }

    /**
     * Parameters of the most recent drop-off move event; last with a predicate throws
     * NoSuchElementException if no such event has been recorded yet.
     */
    private fun lastMove() = Omega.recordedEvents().last { it.id == "map_wyc_select_dropoff_map_page_dropoff_move_ck" }.params

    @Test
    fun pinPageCardAndListFromTheApp() {
        // A saved home (type 3) near the suggestion is expected to appear as the first place in
        // the card's list, and clicking it later moves the pin to latitude 40.001.
        save(3, poi("h1", "Home Gate", 40.001, 116.4))
        val sug = poi("s1", "Park Gate", 40.0, 116.4)
        // extend_info and its bubble info must be created before the nested fields are set; the
        // top text becomes the bubble text and the bottom's first content attribute gives the tips
        // color.
        sug.extend_info = RpcPoiExtendInfo().apply { dropOffBubbleInfo = RpcPoiExtendInfo.DropOffBubbleInfo() }
        sug.extend_info.dropOffBubbleInfo.bubbleTop = RpcPoiExtendInfo.BubbleText().apply { content = "Get off here" }
        sug.extend_info.dropOffBubbleInfo.bubbleBottom = RpcPoiExtendInfo.BubbleText()
            .apply { contentattribute = listOf(RpcPoiExtendInfo.ContentAttribute().apply { color = "#FF0000" }) }
        // The suggestion POI passed here is where the camera starts, at latitude 40.0; the "page"
        // extra makes MainActivity forward to the pin page.
        val open = MapSearchPoiActivity.intent(RuntimeEnvironment.getApplication(), 2, "sug_map_choose_t", sug).putExtra("page", "map_search_poi")
        val main = Robolectric.buildActivity(MainActivity::class.java, open).setup().get()
        val act = Robolectric.buildActivity(MapSearchPoiActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // A delta of 0.0 demands the exact latitude, so the camera must sit on the POI without any
        // offset.
        assertEquals(40.0, act.map.cameraCenter.latitude, 0.0)

        // The address result fills the card (with the place near it), the bubble, the padding and tracking.
        val card = act.bottomLayout
        await { card.findViewById<TextView>(R.id.confirm_guide_name).text.toString() == "Park Gate" }
        // Advancing the looper by 500 ms lets delayed UI work run before the bubble, padding and
        // tracking are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val bubble = act.map.overlays.filterIsInstance<CommonPoiSelectBubble>().single()
        assertEquals("Get off here", bubble.text)
        assertEquals("#FF0000", bubble.tipsTextColor)
        assertTrue(act.map.padding.left > 0)
        // Entering with a suggestion POI is expected to record its id as the current drop-off and
        // "sug_poi" as the move reason.
        assertEquals("s1", lastMove()["pin_current_dropoff_id"])
        assertEquals("sug_poi", lastMove()["move_reason"])

        // The search list shows the recommended places only.
        val list = act.searchList.findViewById<TouchListView>(R.id.list_content)
        await { list.visibility == View.VISIBLE }
        // Exactly one row is expected, even though the card itself also lists the nearby home
        // place.
        assertEquals(1, list.adapter.count)

        // A place in the card's list moves the pin there; confirm returns the card's address.
        val guide = card.findViewById<ViewGroup>(R.id.search_guide_confirm_layout)
        (0 until guide.childCount).map { guide.getChildAt(it) }.filterIsInstance<GuidePoiList>().single().getChildAt(0).performClick()
        await { card.findViewById<TextView>(R.id.confirm_guide_name).text.toString() == "Home Gate" }
        // The camera follows the picked place to latitude 40.001.
        assertEquals(40.001, act.map.cameraCenter.latitude, 0.0)
        // Confirm is expected to finish the page with RESULT_OK carrying the card's current
        // address.
        card.findViewById<View>(R.id.confirm_guide_destination).performClick()
        assertTrue(act.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(act).resultCode)
    }

    /**
     * Builds the pin page directly, skipping MainActivity; the defaults give entrance "none" and
     * no POI.
     */
    private fun openPage(entrance: String = "none", poi: RpcPoi? = null): MapSearchPoiActivity =
        Robolectric.buildActivity(MapSearchPoiActivity::class.java,
            MapSearchPoiActivity.intent(RuntimeEnvironment.getApplication(), 2, entrance, poi)).setup().get()

    @Test
    fun dragOfTheMapMovesThePin() {
        val act = openPage("sug_map_choose_t", poi("s1", "Park Gate", 40.0, 116.4))
        val name = act.bottomLayout.findViewById<TextView>(R.id.confirm_guide_name)
        await { name.text.toString() == "Park Gate" }
        // Sends down, move and up at x 100 with y at 100, 250 and 400, a 300 px downward drag; all
        // event times are zero.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEachIndexed { i, action ->
            act.map.mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, 100f + 150f * i, 0))
        }
        val at = act.map.cameraCenter
        // A downward drag is expected to move the center north of the home point while leaving
        // longitude unchanged.
        assertTrue(at.latitude > 40.001 && at.longitude == 116.4)
        // After a drag the card shows the coordinates with five decimals, for example "40.00270,
        // 116.40000"; String.format uses the default locale here.
        await { name.text.toString() == String.format("%.5f, %.5f", at.latitude, at.longitude) }
        assertEquals(3, act.page.pageStyle)
        assertEquals("drag_map", lastMove()["move_reason"])
    }

    @Test
    fun entranceFailedFetchAndIndexOfPoi() {
        val act = openPage()
        val param = PoiSelectParam<Any, Any>().apply { startPoiAddressPair = PoiAddressPair(poi("a", "Start", 39.0, 116.0)) }
        // With only a start pair the camera goes to the start at 39.0; once an end pair is set the
        // same call centers on the end at 39.5.
        act.page.initWithEntrance(param, "top_tab_map_choose_t")
        assertEquals(39.0, act.map.cameraCenter.latitude, 0.0)
        param.endPoiAddressPair = PoiAddressPair(poi("b", "End", 39.5, 116.0))
        act.page.initWithEntrance(param, "top_tab_map_choose_t")
        assertEquals(39.5, act.map.cameraCenter.latitude, 0.0)

        // Without the server the pin keeps the chosen POI as a locally made result.
        AppServer.stop()
        act.page.setRecPoi(poi("c", "Bus Stop", 39.2, 116.1), "click_poi")
        await { lastMove()["absorb_type"] == "none" }
        assertEquals("Bus Stop", act.bottomLayout.findViewById<TextView>(R.id.confirm_guide_name).text.toString())

        // Fresh POIs with the same fields as the third entry return index 2, so the match does not
        // depend on object identity; an id absent from the list gives -1.
        val recs = listOf(poi("x", "X", 1.0, 1.0), poi("y", "Y", 1.0, 1.0), poi("z", "Z", 1.0, 1.0))
        assertEquals(2, act.page.indexOfPoi(CommonAddressResult(poi("z", "Z", 1.0, 1.0), "", "", recs)))
        assertEquals(-1, act.page.indexOfPoi(CommonAddressResult(poi("q", "Q", 1.0, 1.0), "", "", recs)))
    }

    @Test
    fun searchListShowsOneStateAtATime() {
        val act = openPage()
        val list = act.searchList
        // Collects which of the four state views are visible; after each show call exactly one of
        // them should be.
        fun shown() = listOf(R.id.loading_view, R.id.no_result_group, R.id.no_network_group, R.id.list_content)
            .filter { list.findViewById<View>(it).visibility == View.VISIBLE }
        list.showLoading()
        assertEquals(listOf(R.id.loading_view), shown())
        list.showNoResult()
        assertEquals(listOf(R.id.no_result_group), shown())
        var retried = 0
        // The retry lambda is stored and called when the try-again text is clicked; the counter
        // proves it runs exactly once per click.
        list.showNoNetwork("Offline") { retried++ }
        assertEquals(listOf(R.id.no_network_group), shown())
        assertEquals("Offline", list.findViewById<TextView>(R.id.no_network_text).text.toString())
        list.findViewById<View>(R.id.no_network_try_text).performClick()
        assertEquals(1, retried)
    }

    @Test
    fun dropoffTrackerEvents() {
        // With a null first argument the passenger id comes out empty, and 2500 ms is reported as
        // 2.5 seconds in a float.
        DropoffMapTracker.trackPageDuration(null, 2500)
        val duration = Omega.recordedEvents().last().params
        assertEquals("", duration["passenger_id"])
        assertEquals(2.5f, duration["pub_page_duration"])
        // Address type 5 yields page_id "waypoint" and true yields 1 for the search-button flag;
        // with no user-info callback every id is an empty string.
        val param = PoiSelectParam<Any, Any>().apply { addressType = 5; getUserInfoCallback = null }
        DropoffMapTracker.trackSearchButtonSwitch(param, null, true)
        val sw = Omega.recordedEvents().last()
        assertEquals("map_wyc_sug_tipsbar_sw", sw.id)
        assertEquals(mapOf("page_id" to "waypoint", "entrance_page_id" to "", "passager_id" to "",
            "is_have_search_button" to 1, "searchid" to ""), sw.params)
    }
}
