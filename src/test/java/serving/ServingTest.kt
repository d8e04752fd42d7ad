/*
 * Covers order-serving features against the local app server. Every test instance starts the app
 * and stops the server afterwards. Server-backed flows, the drunk-report question and answer and
 * the serving page's scene card and messages, are awaited with idleUntil. Local helpers are
 * checked through recorded tracking events, SDK records, listener lists and shared entries:
 * evaluate options, security reports under a temporary login, login listeners, the watermark page
 * name and mini-program sharing.
 */
package serving

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import app.screenshot.share.ShareHelper
import appserver.AppServer
import appserver.ServingRoutes
import com.didi.onekeyshare.OneKeyShare
import com.didi.onekeyshare.entity.SharePlatform
import com.didi.sdk.business.api.CityLocation
import com.didi.sdk.business.api.LoginApi
import com.didi.sdk.business.api.SecurityReportApi
import com.didi.sdk.business.api.UserInfo
import com.didi.sdk.foundation.hybrid.view.HybridView
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.security.wireless.adapter.SecurityWrapper
import com.didi.unifylogin.listener.ListenerManager
import com.didi.unifylogin.listener.LoginListeners
import com.didichuxing.omega.sdk.Omega
import com.peltelin.driver.order_serving.serving.OrderServingActivity
import com.peltelin.driver.order_serving.serving.component.drunkreport.DrunkReportHelper
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult
import com.peltelin.driver.order_serving.tripend.component.evaluate.EvaluateUtil
import com.peltelin.driver.other.recoverreport.ServingRecoverStore
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import safetysdk.SafetyManager
import sharecallback.ShareCallbacks
import spi.ServiceRegistry
import ui.idleUntil
import ui.startApp
import watermarkkit.WatermarkManager

@RunWith(RobolectricTestRunner::class)
class ServingTest {
    /**
     * JUnit creates a new instance for each test method, so this initializer starts a fresh app
     * before every test.
     */
    private val activity = startApp()

    @After
    fun stop() = AppServer.stop()

    /**
     * Records only failure; success is observed through the broadcast instead.
     */
    private class Report : DrunkReportHelper.TripInfoPageReportCallback() {
        var failed = false
        override fun onReportFailed() { failed = true }
    }

    @Test
    fun drunkReportAsksReportsAndBroadcasts() {
        var info: DrunkReportInfo.Data? = null
        // The question info arrives through the callback; on failure info stays null and the wait
        // below never ends.
        DrunkReportHelper.requestWhenWaitPassenger("o1", object : DrunkReportHelper.RequestReportInfoCallback {
            override fun onRequestSucceed(info0: DrunkReportInfo.Data) { info = info0 }
            override fun onRequestFailed() {}
        })
        idleUntil { info != null }
        var broadcast = false
        // The receiver is registered before the report is sent so the success broadcast cannot be
        // missed.
        BroadcastUtil.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context?, i: Intent?) { broadcast = true }
        }, DrunkReportHelper.ACTION_TRIP_DRUNK_REPORT_SUCCEED)
        // Answers the fetched question with "2"; the server stores the answer per order, which
        // ServingRoutes.answer reads back.
        DrunkReportHelper.reportTripInfoPage("o1", info!!.questionId, "2", Report())
        idleUntil { broadcast }
        assertEquals("2", ServingRoutes.answer("o1"))
        // an unknown question: errno != 0 fails; an empty argument fails at once
        val wrong = Report()
        DrunkReportHelper.report("o1", "other", "1", wrong)
        idleUntil { wrong.failed }
        val empty = Report()
        DrunkReportHelper.reportTripInfoPage("o1", "", "1", empty)
        assertTrue(empty.failed)
    }

    @Test
    fun servingPageShowsSceneCardAndMessages() {
        // The scene card is keyed by order and the current city id, so it matches the city the
        // page asks with.
        ServingRoutes.putSceneCard("o2", CityLocation.getInstance().cityId, "Airport", "Gate 3")
        ServingRoutes.addSceneMsg("o2", OrderServingActivity.SCENE_MSG_TYPE, "Passenger is late")
        val page = Robolectric.buildActivity(OrderServingActivity::class.java,
            Intent().putExtra(OrderServingActivity.EXTRA_OID, "o2")).setup().get()
        // The card and the message arrive separately, so both are polled together.
        idleUntil { page.sceneCardView.visibility == View.VISIBLE && page.sceneMsgView.text.isNotEmpty() }
        assertEquals("Airport", page.sceneCardView.titleView.text.toString())
        assertEquals("Passenger is late", page.sceneMsgView.text.toString())
        // Opening the page is expected to store its order id in the recover store.
        assertEquals("o2", ServingRecoverStore.getOid())
        // Showing with a null first argument is expected to hide the recommend view.
        page.recommendPsgView.presenter!!.show(null, 3)
        assertEquals(View.GONE, page.recommendPsgView.visibility)
    }

    @Test
    fun evaluateSwitchReportsOnlyOneAsOn() {
        // State 1 is reported as 1 and state 7 as 0, so only 1 counts as on; taking the last two
        // events ignores anything recorded earlier.
        EvaluateUtil.setOptionState(1)
        EvaluateUtil.setOptionState(7)
        val states = Omega.recordedEvents().filter { it.id == "hh_evaluate_option_state_sw" }.takeLast(2).map { it.params["state"] }
        assertEquals(listOf(1, 0), states)
    }

    @Test
    fun securityReportsGoToTheSdkWithTheLiveUser() {
        // Uses the first registered implementation of the API.
        val api = ServiceRegistry.load(SecurityReportApi::class.java).first()
        val before = LoginApi.getUser()
        // Logs in a test user and restores the previous one in finally, so later tests keep their
        // user even if an assert fails.
        LoginApi.login(UserInfo("u9", "138", "t", "k", "d9"))
        try {
        api.reportGrabOrder("order 5")
        api.callbacks.reportInfo("note")
        assertEquals(SecurityWrapper.uMode.COM, SecurityWrapper.mode())
        // Each SDK record is prefixed with the live user id, u9 here.
        assertTrue(SecurityWrapper.records().containsAll(listOf("[u9] event event_grab_order: order 5", "[u9] info: note")))
        assertEquals("YWI=", api.secureText("ab"))
        assertTrue(Omega.recordedEvents().any { it.id == "hh_driver_login_en" })
        // The safety location is expected to equal the current city location's latitude exactly.
        assertEquals(CityLocation.getInstance().lat, SafetyManager.location().lat, 0.0)
        } finally {
            LoginApi.login(before)
        }
    }

    @Test
    fun loginListenersKeepDuplicatesAndRemoveFirstMatch() {
        // Adding the same listener twice keeps both entries and one remove takes out only one of
        // them; adding null throws NullPointerException.
        val listener = object : LoginListeners.LoginListener {}
        ListenerManager.addLoginListener(listener)
        ListenerManager.addLoginListener(listener)
        ListenerManager.removeLoginListener(listener)
        assertEquals(1, ListenerManager.getLoginListeners().count { it === listener })
        ListenerManager.removeLoginListener(listener)
        assertTrue(runCatching { ListenerManager.addLoginListener(null) }.exceptionOrNull() is NullPointerException)
    }

    @Test
    fun watermarkAndShare() {
        // The watermark page name comes from the hybrid model's title.
        val web = HybridView(activity).apply { hybridModel = HybridView.HybridModel("Rules") }
        assertEquals("Rules", WatermarkManager.config().getPageName(web))
        var cancelled: SharePlatform? = null
        // The share is expected to end in onCancel with the requested platform, and the last
        // shared entry has type "miniApp" and carries appId from the JSON extra.
        ShareHelper.shareMiniProgram(activity, "t", "c", "u", null, JSONObject().put("appId", "wx1"),
            SharePlatform.WXCHAT_PLATFORM, object : ShareCallbacks.ShareCallback {
                override fun onComplete(platform: SharePlatform?) {}
                override fun onError(platform: SharePlatform?) {}
                override fun onCancel(platform: SharePlatform?) { cancelled = platform }
            })
        assertEquals(SharePlatform.WXCHAT_PLATFORM, cancelled)
        val shared = OneKeyShare.shared().last()
        assertEquals("miniApp", shared.info.type)
        assertEquals("wx1", shared.info.extra["appId"])
    }
}
