package com.didi.sdk.business.core.carstatus

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import appserver.DriverStatusRoutes
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo
import com.didi.sdk.business.api.DialogServiceProvider.InterceptCallback
import com.didi.sdk.business.api.Passport
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.SetOnlineStatusResponse
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.peltelin.driver.app.MainActivity
import driver.status.EmergencyTypeChecker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import spi.ServiceLoader
import statuspolicy.StatusPolicy
import testsupport.startAppServer
import testsupport.stopAppServer
import testsupport.awaitMain as await

@RunWith(RobolectricTestRunner::class)
class OnlineStateTest {
    private val uid get() = Passport.getInstance().userId
    private val service get() = ServiceLoader.load(OnlineStateBusinessServiceProvider::class.java).get()

    @Before
    fun start() {
        startAppServer()
    }

    @After
    fun stop() {
        stopAppServer()
    }

    @Test
    fun interceptCallbacksGoOnlineAndOfflineThroughTheServer() {
        StartOffInterceptCallback().onFailure(null, null, null)
        StartOffInterceptCallback().onSuccess(null, null, null)
        await { service.isOnline }
        assertEquals(1, DriverStatusRoutes.status(uid))

        // Another intercept type only closes the dialog; the driver stays online.
        EndOffInterveneDialog.setShowing(true)
        EndOffInterceptCallback(SetOnlineStatusResponse.InterceptData().apply { type = 2 }).onSuccess(null, null, null)
        assertFalse(EndOffInterveneDialog.isShowing())
        EndOffInterveneDialog.setShowing(true)
        EndOffInterceptCallback(SetOnlineStatusResponse.InterceptData().apply { type = 1 }).onFailure(null, null, null)
        assertFalse(EndOffInterveneDialog.isShowing())
        assertEquals(1, DriverStatusRoutes.status(uid))
        EndOffInterveneDialog.setShowing(true)
        EndOffInterceptCallback(SetOnlineStatusResponse.InterceptData().apply { type = 1 }).onSuccess(null, null, null)
        assertFalse(EndOffInterveneDialog.isShowing())
        await { !service.isOnline }
        assertEquals(0, DriverStatusRoutes.status(uid))
        assertEquals("intercept", DriverStatusRoutes.endOffSource(uid))
    }

    class Recorder : InterceptCallback<Any> {
        val calls = mutableListOf<String>()
        override fun onSuccess(dialogOrderId: String?, response: Any?, key: String?) { calls += "success" }
        override fun onFailure(dialogOrderId: String?, response: Any?, key: String?) { calls += "failure" }
    }

    private fun button(url: String?) = DialogButtonInfo.Builder().setUrl(url).build()

    @Test
    fun interceptDialogButtonsTellTheCallbackOpenTheUrlAndDismiss() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val recorder = Recorder()
        fun dialog(listener: (KfDialog) -> KfDialog.ButtonClickListener) =
            KfDialog(activity, "blocked", "Later", "Go").also { it.setButtonClickListener(listener(it)); it.show() }
        fun openedUrl() = shadowOf(activity).nextStartedActivity?.dataString

        var d = dialog { SystemInterceptAlertDialogListener(button("https://confirm"), recorder, activity, it, button("https://cancel")) }
        d.cancelButton.performClick()
        assertEquals("https://cancel", openedUrl())
        assertFalse(d.isShowing)
        d = dialog { SystemInterceptAlertDialogListener(button(""), recorder, activity, it, null) }
        d.confirmButton.performClick()
        assertNull(openedUrl())
        assertFalse(d.isShowing)
        assertEquals(listOf("success", "failure"), recorder.calls)

        d = dialog { SystemInterceptDialogListener(button("https://only"), recorder, activity, it) }
        d.cancelButton.performClick()
        assertTrue(d.isShowing)
        d.confirmButton.performClick()
        assertEquals("https://only", openedUrl())
        assertEquals("success", recorder.calls.last())

        val data = SetOnlineStatusResponse.SetOnlineStatusData().apply { left_url = "https://left"; right_url = "https://right" }
        d = dialog { OldInterceptDialogListener(data, it, activity) }
        d.cancelButton.performClick()
        assertEquals("https://right", openedUrl())
        d = dialog { OldInterceptDialogListener(data, it, activity) }
        d.confirmButton.performClick()
        assertEquals("https://left", openedUrl())
        assertFalse(d.isShowing)
    }

    @Test
    fun interceptViewCallbackBroadcastsByScheme() {
        val actions = mutableListOf<String?>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) { actions += intent?.action }
        }
        listOf("action_finish_trip_end_page", "action_finish_trip_end_page_resume_countdown")
            .forEach { BroadcastUtil.registerReceiver(receiver, it) }
        InterceptViewCallback().onButtonAction(1, 4, null)
        InterceptViewCallback().onButtonAction(2, 1, null)
        InterceptViewCallback().onButtonAction(1, 1, null)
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
        assertFalse(policy.isEmergencyType(true))
        driverstatus.DriverStatusHolder.getInstance().setDriverOnline(true)
        assertTrue(policy.isEmergencyType(false))
        assertFalse(policy.isEmergencyType(true))
        driverstatus.DriverStatusHolder.getInstance().setDriverOnline(false)
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        assertFalse(policy.isEmergencyType(true))
        shadowOf(cm).setActiveNetworkInfo(null)
        assertTrue(policy.isEmergencyType(true))
    }

}
