/*
 * Drives the SFC screens and APIs against the local app server, whose SfcRoutes tables are reset
 * and seeded before every test with two travels, one order, index text, filter entries and an
 * agreement. Most tests start the app, open MainActivity on a named page, optionally with a travel
 * id, and poll with idleUntil until server data reaches the views. They then assert on views, view
 * models, toasts and recorded tracking events. Others call APIs and helpers directly with
 * NetRequestCallback objects or plain callbacks that capture the reply or error. The server is
 * stopped after each test.
 */
package sfc

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import appserver.SfcRoutes
import city.select.CitySelectActivity
import citymodel.CityData
import com.didi.sdk.business.api.CityLocation
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService
import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.chooseorder.view.fragment.SFCChooseOrderFragment
import com.didi.sdk.business.core.sfc.chooseorder.viewmodel.SFCChooseOrderViewModel
import com.didi.sdk.business.core.sfc.home.model.SFCTimePickerResponse
import com.didi.sdk.business.core.sfc.home.util.invite.OrderInviteManager
import com.didi.sdk.business.core.sfc.home.util.invite.StartSelectPsgStartTimeCallback
import com.didi.sdk.business.core.sfc.home.view.fragment.SFCUnSignedFragment
import com.didi.sdk.business.core.sfc.home.view.fragment.SFCHomeFragment
import com.didi.sdk.business.core.sfc.home.viewmodel.SFCMatchOrderListViewModel
import com.didi.sdk.business.core.sfc.home.viewmodel.checkStriveOrderCoroutine
import com.didi.sdk.business.core.sfc.home.widget.SFCTravelConfirmDialog
import com.didi.sdk.business.core.sfc.modifytravel.api.SFCModifyTravelBiz
import com.didi.sdk.business.core.sfc.modifytravel.model.SFCModifyTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.business.core.sfc.pre.model.SFCTravelDetailResponse
import com.didichuxing.omega.sdk.Omega
import com.google.gson.Gson
import com.peltelin.driver.app.MainActivity
import items.ConfirmSelectItem
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import travel.TravelRouteApi
import ui.idleUntil
import ui.startApp
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SfcTest {
    @Before
    fun data() {
        // Reset comes first so the seeds below replace whatever the previous test left.
        SfcRoutes.reset()
        // Each travel holds one order id; only o1 is added as an order here, and o2 is added by
        // the test that needs it.
        SfcRoutes.TRAVELS["t1"] = mutableMapOf("status" to 1, "departureText" to "今天 18:00", "orders" to listOf("o1"))
        SfcRoutes.TRAVELS["t2"] = mutableMapOf("status" to 1, "departureText" to "明天 08:00", "orders" to listOf("o2"))
        // This order's timestamp is the base from which the invite departure time is later
        // computed.
        SfcRoutes.addOrder("o1", "西直门", "天津站", "88.5元", 1_700_000_000_000)
        SfcRoutes.indexTitle = "顺风车"
        SfcRoutes.ACTS += "新手奖励"
        SfcRoutes.AREAS += "市中心"
        SfcRoutes.COUNTIES += "全部区县"
        SfcRoutes.AGREEMENT += mapOf("docId" to "sfc-1", "tipText" to "同意《顺风车协议》", "agreeButtonText" to "立即加入")
    }

    @After
    fun stop() = AppServer.stop()

    /** Collects one reply (or error) of a request. */
    private class Reply<T> : NetRequestCallback<T> {
        var value: Any? = null
        override fun onReceiveResponse(url: String?, response: T) { value = response }
        override fun onReceiveError(url: String?, response: BaseNetResponse?) { value = response }
    }

    /**
     * Opens MainActivity on the named page; a null travel id is still put as an extra, holding
     * null.
     */
    private fun page(name: String, travelId: String? = null) = Robolectric.buildActivity(MainActivity::class.java,
        Intent().putExtra(MainActivity.EXTRA_PAGE, name).putExtra(SFCChooseOrderFragment.ARG_TRAVEL_ID, travelId)).setup().get()

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun travelApisReachTheServer() {
        startApp()
        val update = object : NetRequestCallback<SFCModifyTravelResponse> {
            var seats: Int? = null
            override fun onReceiveResponse(url: String?, response: SFCModifyTravelResponse?) { seats = response?.data?.seatCount }
            override fun onReceiveError(url: String?, response: BaseNetResponse?) { seats = -1 }
        }
        // updateTravel suspends, so it runs inside runBlocking, and the callback is then awaited
        // on the main looper.
        runBlocking { SFCModifyTravelBiz.updateTravel(mapOf("travel_id" to "t1", "seat_count" to 3), update) }
        idleUntil { update.seats != null }
        assertEquals(3, update.seats)
        // The update is expected to add the current city id to the stored travel.
        assertEquals(CityLocation.getInstance().cityId, SfcRoutes.TRAVELS["t1"]!!["cityId"])

        val invite = object : NetRequestCallback<SFCTravelDetailResponse> {
            var errno: Int? = null
            override fun onReceiveResponse(url: String?, response: SFCTravelDetailResponse?) { errno = response?.errno }
            override fun onReceiveError(url: String?, response: BaseNetResponse?) { errno = response?.errno }
        }
        TravelRouteApi().fetchInviteDetail("t1", "o1", null, invite)
        idleUntil { invite.errno != null }
        assertEquals(2, invite.errno) // no recall ticket

        val checks = mutableListOf<Boolean>()
        // Checking the same order twice gives true and then false with the toast text, so the
        // first check is expected to change the order's state on the server.
        runBlocking { checkStriveOrderCoroutine("o1") { checks += it } }
        idleUntil { checks.size == 1 }
        runBlocking { checkStriveOrderCoroutine("o1") { checks += it } }
        idleUntil { checks.size == 2 }
        assertEquals(listOf(true, false), checks)
        assertEquals("订单已被抢", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun homeShowsIndexHeadTripsAndAsksFilters() {
        startApp()
        // Signed is set before the page opens, so the home page appears instead of the recruiting
        // page shown to unsigned drivers.
        SfcRoutes.signed = true
        val activity = page(MainActivity.PAGE_SFC)
        val rows = activity.findViewById<android.view.ViewGroup>(R.id.ll_sfc_rows)
        // Two rows for the two travels; their order is not fixed, so they are compared as a set
        // below.
        idleUntil { rows.childCount == 2 && text(activity, R.id.tv_sfc_text).isNotEmpty() }
        assertEquals("顺风车", text(activity, R.id.tv_sfc_title))
        assertEquals("新手奖励", text(activity, R.id.tv_sfc_text))
        assertEquals(setOf("今天 18:00", "明天 08:00"), (0..1).map { (rows.getChildAt(it) as TextView).text.toString() }.toSet())
        // The view model is scoped to the activity, so it is the same instance the page fills with
        // filters.
        val filters = ViewModelProvider(activity).get(SFCMatchOrderListViewModel::class.java)
        idleUntil { filters.businessAreaLiveData.value != null && filters.destCountyLiveData.value != null }
        assertEquals("市中心", filters.businessAreaLiveData.value!![0].name)
        assertEquals("全部区县", filters.destCountyLiveData.value!![0].name)
    }

    @Test
    fun refusedIndexShowsErrorState() {
        startApp()
        SfcRoutes.signed = true
        // A null index title makes the server refuse the index request; the page is expected to
        // show the error with an empty title and no rows.
        SfcRoutes.indexTitle = null
        val activity = page(MainActivity.PAGE_SFC)
        idleUntil { activity.findViewById<android.view.View>(R.id.tv_sfc_error).isShown }
        assertEquals("", text(activity, R.id.tv_sfc_title))
        assertEquals(0, activity.findViewById<android.view.ViewGroup>(R.id.ll_sfc_rows).childCount)
    }

    @Test
    fun homeShowsOrderCardsAndGrabsOnTap() {
        startApp()
        SfcRoutes.signed = true
        val activity = page(MainActivity.PAGE_SFC)
        val list = activity.findViewById<RecyclerView>(R.id.rv_sfc_orders)
        idleUntil { list.adapter!!.itemCount == 1 && list.childCount == 1 }
        val card = list.getChildAt(0)
        val price = card.findViewById<TextView>(R.id.tv_pay_price)
        assertTrue(price.text.contains("88.5"))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        card.performClick()
        // Tapping the card is expected to put the grabbed order into the order cache, which is
        // cleared at the end so later tests start without it.
        idleUntil { BroadOrderBusinessService.getInstance().orderCache().order != null }
        val event = Omega.recordedEvents().last { it.id == "hh_sfc_ordercard_ck" }
        assertEquals("sfc_home", event.params["page"])
        assertEquals("o1", event.params["order_id"])
        BroadOrderBusinessService.getInstance().orderCache().order = null
    }

    @Test
    fun chooseOrderPageListsTheTripsOrdersAndPreCancelText() {
        startApp()
        // Travel t2 gets its order o2 and one invite, which together give the pre-cancel text with
        // one order and one invited passenger.
        SfcRoutes.addOrder("o2", "国贸", "廊坊", "60元", 1_700_000_000_000)
        SfcRoutes.INVITES += mapOf("travel_id" to "t2")
        val activity = page(MainActivity.PAGE_SFC_CHOOSE_ORDER, "t2")
        val list = activity.findViewById<RecyclerView>(R.id.rv_sfc_orders)
        idleUntil { list.childCount == 1 && text(activity, R.id.tv_sfc_text).isNotEmpty() }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("国贸", list.getChildAt(0).findViewById<TextView>(R.id.tv_from_address).text)
        assertEquals("确认取消行程？ 1个订单，1位乘客已被邀请", text(activity, R.id.tv_sfc_text))
    }

    @Test
    fun chooseOrderPageOfUnknownTripShowsServerError() {
        startApp()
        // A travel id the server doesn't know yields the server's error message, and loading must
        // end as false rather than stay unset.
        val activity = page(MainActivity.PAGE_SFC_CHOOSE_ORDER, "none")
        idleUntil { activity.findViewById<android.view.View>(R.id.tv_sfc_error).isShown }
        assertEquals("行程不存在", text(activity, R.id.tv_sfc_error))
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<SFCChooseOrderFragment>().single()
        assertEquals(false, ViewModelProvider(fragment).get(SFCChooseOrderViewModel::class.java).loadingLiveData.value)
    }

    @Test
    fun inviteAsksForTimeThenCreatesInvite() {
        startApp()
        val results = mutableListOf<Pair<Boolean, String?>>()
        val listener = object : OrderInviteManager.InviteCallback {
            override fun onInviteResult(oid: String, success: Boolean, errmsg: String?) { results += success to errmsg }
        }
        // The invite first asks for a time in a dialog; item 1 is expected to send the order time
        // plus 600 000 ms and the seat count as the string "2".
        OrderInviteManager.invite("o1", null, 2, "g1", listener)
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        idleUntil { SfcRoutes.INVITES.isNotEmpty() }
        assertEquals((1_700_000_000_000 + 600_000).toString(), SfcRoutes.INVITES[0]["departure_time"])
        assertEquals("2", SfcRoutes.INVITES[0]["seat_count"])

        // A range whose start is after its end is expected to make the invite fail with a null
        // message, and null data with an error message passes that message through.
        val bad = Gson().fromJson("""{"time_range":{"start":5,"end":1}}""", SFCTimePickerResponse.TimePickerData::class.java)
        StartSelectPsgStartTimeCallback(listener, "o2", null, 1, null).invoke(bad, null)
        StartSelectPsgStartTimeCallback(listener, "o3", null, 1, null).invoke(null, "busy")
        assertEquals(listOf(false to null, false to "busy"), results)
    }

    @Test
    fun unsignedDriverSignsUpFromRecruitingPage() {
        startApp()
        val activity = page(MainActivity.PAGE_SFC)
        idleUntil { activity.supportFragmentManager.fragments.any { it is SFCUnSignedFragment && it.isResumed } }
        val button = activity.findViewById<TextView>(R.id.tv_agree_btn)
        idleUntil { button.text == "立即加入" }
        button.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "请先阅读并同意协议" }
        activity.findViewById<android.view.View>(R.id.iv_check_agree).performClick()
        button.performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is SFCHomeFragment && it.isResumed } }
        assertTrue(Omega.recordedEvents().any { it.id == "hh_sfc_recuit_submit_ck" })
    }

    @Test
    fun confirmDialogJoinsCarAndSeat() {
        val activity = startApp()
        // Two cars and four seats; the dialog is opened with the second car and the value 2.
        val info = Gson().fromJson("""{"carItems":[{"carId":"a","displayName":"白色轿车"},{"carId":"b","displayName":"SUV"}],
            "seatInfo":{"seatCount":4}}""", ConfirmInfo::class.java)
        var shown: String? = null
        SFCTravelConfirmDialog.show(info, info.carItems!![1], 2, 6, object : SFCTravelConfirmDialog.ConfirmChangedListener {
            override fun onSelectionConfirmed(carItem: ConfirmSelectItem.Car?, seatItem: ConfirmSelectItem.Seat, display: String) { shown = display }
        })
        // The dialog appears as a fragment after the looper runs, so it is polled before its view
        // is read.
        idleUntil { activity.supportFragmentManager.fragments.any { it is SFCTravelConfirmDialog } }
        val dialog = activity.supportFragmentManager.fragments.first { it is SFCTravelConfirmDialog } as SFCTravelConfirmDialog
        dialog.requireView().findViewById<TextView>(R.id.tv_confirm).performClick()
        // The display joins the car's name and the seat text with a middle dot.
        assertEquals("SUV·2座", shown)
    }

    @Test
    fun cityRowReturnsPickedCity() {
        startApp()
        // The destination-city page starts CitySelectActivity, which is built from that started
        // intent.
        val main = page(MainActivity.PAGE_SFC_DEST_CITY)
        val started = shadowOf(main).nextStartedActivity
        val controller = Robolectric.buildActivity(CitySelectActivity::class.java, started).setup()
        // The city list is the first child of the activity's content view.
        val list = controller.get().window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        // One row fewer than SfcRoutes.CITIES is expected; clicking row 1 must return 上海.
        idleUntil { list.childCount == SfcRoutes.CITIES.size - 1 }
        list.getChildAt(1).performClick()
        val result = shadowOf(controller.get())
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The picked city comes back as a serializable extra under "result_city_data".
        assertEquals("上海", (result.resultIntent.getSerializableExtra("result_city_data") as CityData.Address).name)
        assertTrue(controller.get().isFinishing)
    }
}
