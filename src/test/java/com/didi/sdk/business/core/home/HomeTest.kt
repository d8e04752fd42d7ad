/*
 * Tests the home page against the local AppServer. It covers HHHomeRepository's load and the
 * running dispatch and registration it stores, list rows and their click tracking, listen cards,
 * page names, pushed marketing messages, and the colour and date helpers. Before each test the
 * server starts, its home data is cleared, and the repository handlers and the stored dispatch id
 * are reset; after each test the server stops and both system properties are cleared. home
 * launches MainActivity and waits for a finished load. texts lays the list out at 1080×4000 and
 * collects the shown TextViews, which click then searches by prefix.
 */
package com.didi.sdk.business.core.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.formatHomeDate
import app.home.getColors
import app.home.isToday
import app.modesettings.ModeSettingsFragment
import app.push.PushApi
import appserver.AppServer
import appserver.HomeRoutes
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.LoginApi
import com.didi.sdk.business.api.Passport
import com.didi.sdk.business.api.RequestEnv
import com.didi.sdk.business.api.UserInfo
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse.Privilege.PrivilegeColors
import com.didi.sdk.business.core.home.util.HomeTracker
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.DiPushService
import com.didi.sdk.foundation.passport.PassportHolder
import com.didichuxing.omega.sdk.Omega
import com.peltelin.driver.R
import com.peltelin.driver.app.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import sidepage.HomeFragment
import spi.ServiceLoader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val uid get() = Passport.getInstance().userId

    @Before
    fun start() {
        System.setProperty(RequestEnv.BASE_URL, AppServer.start(0))
        HomeRoutes.clear()
        // Null handlers mean no request is running or queued, which the wait in home relies on.
        HHHomeRepository.sRunningHandler = null
        HHHomeRepository.sPendingHandler = null
        PassportHolder.getInstance().setRunningDispatchId("")
    }

    @After
    fun stop() {
        AppServer.stop()
        System.clearProperty(RequestEnv.BASE_URL)
        System.clearProperty("driver.location.city_id")
    }

    /**
     * Polls cond every 10 ms for up to 10 seconds, idling the main looper after each sleep; the
     * final assert fails without a message if cond never held.
     */
    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(cond())
    }

    /** Starts the app on its home page and waits for the first page. */
    private fun home(): HomeFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.main_container) as HomeFragment
        // Waits for both the page data and a cleared running handler, so the load has finished and
        // not merely started.
        waitFor { HHHomeRepository.pageInfo?.data != null && HHHomeRepository.sRunningHandler == null }
        return fragment
    }

    private fun texts(fragment: HomeFragment): List<TextView> {
        val list = fragment.requireView() as RecyclerView
        // Forces a measure and layout pass so the RecyclerView creates its rows; otherwise there
        // would be no children to walk.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Walks depth-first and keeps only shown TextViews, so hidden rows do not count.
        fun walk(v: View): List<TextView> = when (v) {
            is TextView -> if (v.isShown) listOf(v) else emptyList()
            is ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
            else -> emptyList()
        }
        return walk(list)
    }

    private fun click(fragment: HomeFragment, text: String) {
        // Takes the first shown text with the prefix and clicks the list item containing it, since
        // the row handles the click.
        val view = texts(fragment).first { it.text.toString().startsWith(text) }
        (fragment.requireView() as RecyclerView).findContainingItemView(view)!!.performClick()
    }

    @Test
    fun homeLoadStoresRunningDispatchAndRegistration() {
        // The server reports running dispatch d1 for this user, which the home load stores.
        HomeRoutes.startDispatch(uid, "d1")
        home()
        assertEquals("d1", PassportHolder.getInstance().runningDispatchId)
        assertEquals(true, BusinessApi.getInstance().homeCallbacks.registered)
        assertEquals(false, HHHomeRepository.needRefresh)

        // A driver known unregistered: no running dispatch is taken.
        HomeRoutes.setRegStatus(uid, 0)
        // After the registration status is set to 0, a refresh flips the registered flag to false.
        HHHomeRepository.refresh()
        waitFor { BusinessApi.getInstance().homeCallbacks.registered == false }
        // Clearing the id and reloading shows that an unregistered driver is given no running
        // dispatch.
        PassportHolder.getInstance().setRunningDispatchId("")
        HHHomeRepository.requestHomePage(null)
        waitFor { HHHomeRepository.sRunningHandler == null }
        assertEquals("", PassportHolder.getInstance().runningDispatchId)

        // No city: the request fails at the city step (status 8).
        System.setProperty("driver.location.city_id", "0")
        // The failure is set before requestHomePage returns: errno is 8 and no handler is left
        // running, with no wait needed.
        HHHomeRepository.requestHomePage(null)
        assertEquals(8, HHHomeRepository.pageInfo?.errno)
        assertEquals(null, HHHomeRepository.sRunningHandler)
    }

    @Test
    fun homeListShowsRowsAndClicksJumpAndTrack() {
        // The type-99 row is not rendered; the type-3 row shows its title with the date as
        // month/day.
        HomeRoutes.putSection(uid, "msgs", listOf(
            mapOf("type" to 3, "title" to "Fee", "date" to "2024-03-05", "statistics_content" to "fee", "card_url" to "https://example.com/fee"),
            mapOf("type" to 99, "title" to "Hidden")))
        HomeRoutes.putSection(uid, "detections", listOf(mapOf("subType" to 2, "title" to "Hot block",
            "locationInfo" to mapOf("locationText" to "Station"), "actionButton" to mapOf("text" to "Go offline"))))
        HomeRoutes.putSection(uid, "stateDetections", listOf(mapOf("position" to 1, "title" to "GPS", "setting" to mapOf("text" to "Set"))))
        HomeRoutes.putSection(uid, "privilegeList", mapOf("items" to listOf(mapOf("title" to "Boom", "jumpUrl" to "https://example.com/boom"))))
        val fragment = home()
        val shown = texts(fragment).map { it.text.toString() }
        // shown is passed as the message so a failure prints what was on screen.
        assertTrue(shown.toString(), shown.containsAll(listOf("Fee 3/5", "Hot block", "Station", "GPS", "Boom", "Auto grab: off")))
        assertTrue(shown.none { it.startsWith("Hidden") })

        click(fragment, "Fee")
        // Clicking the row opens card_url and records hh_msg_item_ck with the page and
        // statistics_content.
        assertEquals("https://example.com/fee", shadowOf(fragment.requireActivity()).nextStartedActivity.dataString)
        val msgClick = Omega.recordedEvents().last { it.id == "hh_msg_item_ck" }
        assertEquals(mapOf("page" to "home", "statistics_content" to "fee"), msgClick.params)

        // The privilege row records its title as right_name and opens jumpUrl.
        click(fragment, "Boom")
        assertEquals("Boom", Omega.recordedEvents().last { it.id == "hh_boom_order_card_ck" }.params["right_name"])
        assertEquals("https://example.com/boom", shadowOf(fragment.requireActivity()).nextStartedActivity.dataString)
    }

    @Test
    fun listenCardTapsOpenCardsOneAndTwoAndCloseThreeWithTheirToasts() {
        val fragment = home()
        // The first tap on Auto grab turns card 1 on, and a second tap only shows another toast.
        // Tapping On-the-way orders turns card 3 off, as the server statuses 1 and 0 confirm.
        click(fragment, "Auto grab")
        waitFor { texts(fragment).any { it.text == "Auto grab: on" } }
        assertEquals("Opened already", ShadowToast.getTextOfLatestToast())
        click(fragment, "Auto grab")
        waitFor { ShadowToast.shownToastCount() == 2 }
        click(fragment, "On-the-way orders")
        waitFor { ShadowToast.getTextOfLatestToast() == "On-the-way orders are off" }
        assertEquals(listOf(1, 0), listOf(HomeRoutes.cardStatus(uid, 1), HomeRoutes.cardStatus(uid, 3)))

        // An error callback for card 3 shows the failure toast once the looper has run.
        ListenCardCallback(3).onError(1, "failed")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Could not turn off on-the-way orders", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pageNamesComeFromTheServicesThenHome() {
        val fragment = home()
        // A service supplies the mode-settings name; the home fragment gives home_side_page and
        // null gives unknown.
        assertEquals("listen_mode_settings", HomeTracker.getPageName(ModeSettingsFragment()))
        assertEquals("home_side_page", HomeTracker.getPageName(fragment))
        assertEquals("unknown", HomeTracker.getPageName(null))
    }

    @Test
    fun pushedMarketingMessagesShowNewestFirstBeforeTheServersForTheSignedInDriverOnly() {
        HomeRoutes.putSection(uid, "msgs", listOf(mapOf("type" to 3, "title" to "Server")))
        val fragment = home()
        val push = ServiceLoader.load(PushApi::class.java).get()
        val send = { title: String -> push.handleIntent(Intent().putExtra(DiPushService.EXTRA_TYPE,
            PushMessageType.kPushMessageTypeMarketingMsgReq.value).putExtra(DiPushService.EXTRA_DATA, """{"type":3,"title":"$title"}""".toByteArray())) }
        val titles = { texts(fragment).map { it.text.toString() }.filter { it in setOf("Sale", "Bonus", "Server", "Other") } }
        // One push at a time: each reload has its page before the next starts, so no older reply lands late.
        send("Sale")
        // A push is listed ahead of the server's row, and the newest push comes first.
        waitFor { titles() == listOf("Sale", "Server") }
        send("Bonus")
        waitFor { titles() == listOf("Bonus", "Sale", "Server") }

        // For another signed-in driver, the first driver's pushes and server row are not shown;
        // only the new push is.
        val first = LoginApi.getUser()
        try {
            LoginApi.logout()
            LoginApi.login(UserInfo("u2", "139", "t2", "k2", "d2"))
            send("Other")
            waitFor { titles() == listOf("Other") }
        } finally {
            // Signs the first user back in so later tests keep their user id.
            LoginApi.login(first)
        }
    }

    @Test
    fun privilegeColorsAndHomeDates() {
        // A non-null first colour is returned alone. With a null first colour, the remaining
        // colours are returned. A null receiver gives the two defaults.
        assertEquals(listOf("#111111"), PrivilegeColors("#111111", "#222222").getColors("#a", "#b"))
        assertEquals(listOf("#222222", "#333333"), PrivilegeColors(null, "#222222", "#333333").getColors("#a", "#b"))
        assertEquals(listOf("#a", "#b"), (null as PrivilegeColors?).getColors("#a", "#b"))
        // formatHomeDate turns yyyy-MM-dd into month/day without leading zeros, and gives empty
        // text for input it cannot parse.
        assertEquals("3/5", "2024-03-05".formatHomeDate())
        assertEquals("", "not a date".formatHomeDate())
        // Today's date, formatted in the default locale, counts as today.
        assertTrue(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()).isToday())
    }
}
