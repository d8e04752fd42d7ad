/*
 * Tests the three-quarter web popup on the home page. MainActivity opens it from an intent extra,
 * and it loads that URL into its WebView. It closes through the close button, through a business
 * event after a load error, or through PopupManager, and it reloads when the online state changes.
 * The test object subscribes to EventBus only around the steps whose refresh events it counts, and
 * unsubscribes in finally so no later test sees a stray subscriber.
 */
package com.didi.sdk.business.core.home

import android.content.Intent
import android.os.Looper
import android.view.View
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.home.component.widgets.banner.HomePopupWebViewThreeFourthsFragment
import com.didi.sdk.business.core.home.component.widgets.growth_system.HomeHeaderGrowthSystemView
import com.didi.sdk.business.view.PopupManager
import com.peltelin.driver.app.MainActivity
import driverstatus.DriverStatusHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.awaitMain
import testsupport.startAppServer
import testsupport.stopAppServer

@RunWith(RobolectricTestRunner::class)
class HomePopupTest {
    /**
     * Counts refresh events received while this object is registered on EventBus.
     */
    private var refreshes = 0

    @Subscribe
    fun onRefresh(event: HomeHeaderGrowthSystemView.RefreshEvent) {
        refreshes++
    }

    /**
     * Launches MainActivity with the popup URL extra and idles so the fragment is added, then
     * returns it. single fails unless exactly one popup fragment exists.
     */
    private fun showPopup(): Pair<MainActivity, HomePopupWebViewThreeFourthsFragment> {
        val intent = Intent().putExtra(MainActivity.EXTRA_HOME_POPUP_URL, "https://h5.example.test/popup.html")
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<HomePopupWebViewThreeFourthsFragment>().single()
    }

    @Test
    fun popupShowsThePageAndClosesWithARefresh() {
        val (activity, popup) = showPopup()
        val root = popup.requireView()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.layout_web_view).visibility)
        assertEquals("https://h5.example.test/popup.html", shadowOf(popup.webView).lastLoadedUrl)
        // Registers only now so that only refreshes caused by the close click are counted.
        EventBus.getDefault().register(this)
        try {
            root.findViewById<View>(R.id.iv_close).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            EventBus.getDefault().unregister(this)
        }
        assertFalse(popup.isAdded)
        // Closing posts exactly one refresh event.
        assertEquals(1, refreshes)
        assertTrue(activity.supportFragmentManager.fragments.none { it is HomePopupWebViewThreeFourthsFragment })
    }

    @Test
    fun loadErrorShowsTheEmptyViewAndABusinessEventCloses() {
        val (_, popup) = showPopup()
        val view = popup.webView!!
        // Feeds a load error to the popup's WebViewClient, which shows the empty view.
        shadowOf(view).webViewClient.onReceivedError(view, -2, "offline", "https://h5.example.test/popup.html")
        assertEquals(View.VISIBLE, popup.layoutEmptyView.visibility)
        // After that error, any business event closes the popup.
        BusinessApi.getInstance().notifyEvent(Intent("any"))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(popup.isAdded)
    }

    @Test
    fun popupRemovedByThePopupManagerGetsNoMoreBusinessEvents() {
        val (_, popup) = showPopup()
        // Dismissing through PopupManager also unhooks the popup from business events, so the
        // later event posts no refresh.
        PopupManager.getInstance().dismiss(popup)
        shadowOf(Looper.getMainLooper()).idle()
        EventBus.getDefault().register(this)
        try {
            BusinessApi.getInstance().notifyEvent(Intent("any"))
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            EventBus.getDefault().unregister(this)
        }
        assertEquals(0, refreshes)
    }

    @Test
    fun onlineStateChangeReloadsThePage() {
        // The server is needed for startOff to finish, and the driver starts offline so the change
        // actually happens.
        startAppServer()
        DriverStatusHolder.getInstance().setDriverOnline(false)
        val (_, popup) = showPopup()
        try {
            OnlineStateBusinessService.getInstance().startOff()
            // The online change reloads the WebView exactly once.
            awaitMain { shadowOf(popup.webView).reloadInvocations == 1 }
        } finally {
            stopAppServer()
            DriverStatusHolder.getInstance().setDriverOnline(false)
            // This test never closes the popup, so cleanup unregisters it from BusinessApi by
            // hand.
            BusinessApi.getInstance().unregister(popup)
        }
    }
}
