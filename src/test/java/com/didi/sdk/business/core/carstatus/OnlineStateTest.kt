/*
 * Tests going on and off shift when the local server intercepts the status change with a dialog,
 * the intercept callback's broadcasts, and the emergency-type policy. Before each test the server
 * starts, its driver-status data is cleared and the driver is marked offline; after each test the
 * server stops. intercepted sets up an interception for the signed-in user, performs a change and
 * waits for a new showing dialog. The tests then click that dialog's buttons and read the server's
 * recorded status, the URL of the activity started and the service's online state.
 */
package com.didi.sdk.business.core.carstatus

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import appserver.DriverStatusRoutes
import com.didi.sdk.business.api.Passport
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.peltelin.driver.app.MainActivity
import driver.status.EmergencyTypeChecker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import spi.ServiceLoader
import statuspolicy.StatusPolicy
import testsupport.startAppServer
import testsupport.stopAppServer
import testsupport.awaitMain as await

@RunWith(RobolectricTestRunner::class)
class OnlineStateTest {
    /**
     * Read on each access, so it always follows whoever is signed in.
     */
    private val uid get() = Passport.getInstance().userId
    /**
     * Looked up through the SPI loader on every access rather than held.
     */
    private val service get() = ServiceLoader.load(OnlineStateBusinessServiceProvider::class.java).get()

    /**
     * Lazy, so MainActivity is created only when a test first needs it; intercepted touches it
     * before reading the latest dialog.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    @Before
    fun start() {
        startAppServer()
        DriverStatusRoutes.clear()
        driverstatus.DriverStatusHolder.getInstance().setDriverOnline(false)
    }

    @After
    fun stop() {
        stopAppServer()
    }

    /**
     * Builds one button entry of an intercept payload: text, buttonType and an optional url.
     */
    private fun button(text: String, type: Int, url: String? = null) = mapOf("text" to text, "buttonType" to type, "url" to url)

    /** Starts the app, has the server intercept the driver's next status change, makes it and returns the dialog shown. */
    private fun intercepted(data: Map<String, Any>, change: () -> Unit): KfDialog {
        // Remembers the dialog already shown, so the wait below ends only on a new one that is
        // showing.
        val before = activity.let { ShadowDialog.getLatestDialog() }
        DriverStatusRoutes.intercept(uid, data)
        change()
        await { ShadowDialog.getLatestDialog().let { it !== before && it.isShowing } }
        return ShadowDialog.getLatestDialog() as KfDialog
    }

    /**
     * Gives the data string of the next activity started from the activity, or null if none was
     * started; each call consumes one started intent.
     */
    private fun openedUrl() = shadowOf(activity).nextStartedActivity?.dataString

    @Test
    fun interceptedEndOffShowsTheDialogAndEndsTheShiftAsTheCallbackSays() {
        // Goes online first so there is a shift to end.
        service.startOff()
        await { service.isOnline }
        // Each call intercepts goOffline with a dialog of the given type, holding a Stay button
        // with a URL and an End button.
        fun endOff(type: Int) = intercepted(mapOf("intercept" to mapOf("type" to type, "title" to "Peak hours",
            "text" to "Stay online?", "buttons" to listOf(button("Stay", 1, "https://stay"), button("End", 2))))) {
            OnlineStateBusinessService.getInstance().goOffline()
        }
        // Another type only closes the dialog.
        endOff(2).apply { assertTrue(EndOffInterveneDialog.isShowing()) }.cancelButton.performClick()
        // On a type-1 dialog, confirm opens the Stay URL and closes the dialog, and the server
        // still records status 1.
        val dialog = endOff(1)
        dialog.confirmButton.performClick()
        assertEquals("https://stay", openedUrl())
        assertFalse(dialog.isShowing || EndOffInterveneDialog.isShowing())
        assertEquals(1, DriverStatusRoutes.status(uid))
        // Cancel on a type-1 dialog ends the shift, and the server records intercept as the
        // end-off source.
        endOff(1).cancelButton.performClick()
        await { !service.isOnline }
        assertEquals("intercept", DriverStatusRoutes.endOffSource(uid))
    }

    @Test
    fun interceptedStartOffGoesOnlineAfterTheDialogSuccess() {
        val dialog = intercepted(mapOf("intercept" to mapOf("type" to 3, "text" to "Read the rules",
            "buttons" to listOf(button("I see", 1, "https://rules"))))) { service.startOff() }
        // The intercepted start leaves the driver offline until the dialog is confirmed.
        assertFalse(service.isOnline)
        // A payload with a single button hides the cancel button.
        assertEquals(View.GONE, dialog.cancelButton.visibility)
        dialog.confirmButton.performClick()
        assertEquals("https://rules", openedUrl())
        await { service.isOnline }
    }

    @Test
    fun oldInterceptFormOpensItsUrls() {
        // The old form carries the URLs at the top level. Cancel opens right_url, confirm opens
        // left_url, and neither puts the driver online.
        val old = mapOf("left_url" to "https://left", "right_url" to "https://right",
            "intercept" to mapOf("text" to "Update the app", "buttons" to listOf(button("Update", 1), button("Later", 2))))
        intercepted(old) { service.startOff() }.cancelButton.performClick()
        assertEquals("https://right", openedUrl())
        intercepted(old) { service.startOff() }.confirmButton.performClick()
        assertEquals("https://left", openedUrl())
        assertFalse(service.isOnline)
    }

    @Test
    fun interceptViewCallbackBroadcastsByScheme() {
        val actions = mutableListOf<String?>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) { actions += intent?.action }
        }
        // Both actions are registered, so a broadcast from any of the three calls is captured;
        // exactly two arrive, in the asserted order.
        listOf("action_finish_trip_end_page", "action_finish_trip_end_page_resume_countdown")
            .forEach { BroadcastUtil.registerReceiver(receiver, it) }
        InterceptViewCallback().onButtonAction(1, 4, null)
        InterceptViewCallback().onButtonAction(2, 1, null)
        InterceptViewCallback().onButtonAction(1, 1, null)
        // Idles before unregistering so any posted broadcasts are delivered.
        shadowOf(Looper.getMainLooper()).idle()
        BroadcastUtil.unregisterReceiver(receiver)
        assertEquals(listOf("action_finish_trip_end_page", "action_finish_trip_end_page_resume_countdown"), actions)
    }

    @Test
    fun emergencyTypeFollowsBackgroundOnlineAndNetwork() {
        val policy = ServiceLoader.load(StatusPolicy::class.java).get()
        assertTrue(policy is EmergencyTypeChecker)
        assertTrue(policy.isEmergencyType(true)) // no activity: the app is in the background
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // With an activity shown and the driver offline, the check no longer reports emergency.
        assertFalse(policy.isEmergencyType(true))
        // While online the result follows the argument: false reports emergency and true does not.
        driverstatus.DriverStatusHolder.getInstance().setDriverOnline(true)
        assertTrue(policy.isEmergencyType(false))
        assertFalse(policy.isEmergencyType(true))
        driverstatus.DriverStatusHolder.getInstance().setDriverOnline(false)
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        assertFalse(policy.isEmergencyType(true))
        // Offline with a network gives no emergency; removing the active network makes it report
        // emergency again.
        shadowOf(cm).setActiveNetworkInfo(null)
        assertTrue(policy.isEmergencyType(true))
    }

}
