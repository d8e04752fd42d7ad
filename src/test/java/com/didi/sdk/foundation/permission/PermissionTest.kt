/*
 * Robolectric tests of SystemPermissionChecker and PermissionConstants inside MainActivity. Every
 * request shares one callback, which appends "granted <code>" or "denied <code>" to outcomes, so
 * the tests can assert both the answers and their order. System answers are fed back through the
 * activity's onRequestPermissionsResult. Apollo toggles, mainly permission_switch, select the tip
 * texts and turn on the notification request, and they are reloaded after each test.
 */
package com.didi.sdk.foundation.permission

import android.Manifest.permission.CAMERA
import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.RECORD_AUDIO
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Looper
import com.didi.sdk.business.api.PermissionApi
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.omega.sdk.Omega
import com.peltelin.driver.app.MainActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit creates a new instance for each test method, so this list starts empty in every test.
     */
    private val outcomes = mutableListOf<String>()
    private val callback = object : PermissionApi.Callback {
        override fun onGranted(request: PermissionApi.Request) { outcomes += "granted ${request.requestCode}" }
        override fun onDenied(request: PermissionApi.Request) { outcomes += "denied ${request.requestCode}" }
    }

    @After
    fun reload() = Apollo.reload()

    @Test
    fun requestThroughMainActivitysCheckFragmentAnswersOnceAndReportsDenial() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // An empty array counts as all granted, and a null context counts as not granted.
        assertTrue(SystemPermissionChecker.hasAllPermissions(emptyArray()))
        assertFalse(SystemPermissionChecker.hasPermissionInContext(null, CAMERA))

        // The request adds a fragment tagged KfCheckFragment to the activity and asks the system
        // for CAMERA.
        SystemPermissionChecker.requestPermission(activity, PermissionApi.Request(7, CAMERA), callback)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("KfCheckFragment"))
        val asked = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(CAMERA), asked.requestedPermissions)
        // Feeding back a denial answers the callback once with "denied 7".
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PERMISSION_DENIED))
        assertEquals(listOf("denied 7"), outcomes)
        // The denial also records a PermissionDeniedReporter event with Omega.
        assertEquals(PermissionDeniedReporter.EVENT_ID, Omega.recordedEvents().last().id)

        shadowOf(app).grantPermissions(CAMERA)
        assertTrue(SystemPermissionChecker.hasPermission(CAMERA))
        // Once CAMERA is granted, the next request answers "granted 8" after the main looper runs.
        // The earlier request is not answered again.
        SystemPermissionChecker.requestPermission(activity, PermissionApi.Request(8, CAMERA), callback)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("denied 7", "granted 8"), outcomes)

        // a request of several permissions is granted only when all of them are
        val other = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // CAMERA is already granted at this point, yet denying RECORD_AUDIO makes the whole
        // request denied.
        SystemPermissionChecker.requestPermission(other, PermissionApi.Request(10, CAMERA, RECORD_AUDIO), callback)
        val both = shadowOf(other).lastRequestedPermission
        other.onRequestPermissionsResult(both.requestCode, both.requestedPermissions, intArrayOf(PERMISSION_GRANTED, PERMISSION_DENIED))
        assertEquals("denied 10", outcomes.last())
    }

    @Test
    fun queuedCheckRunsOnlyAfterTheAppComesBackToTheForeground() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The check waits: stopping the activity gives no answer.
        SystemPermissionChecker.queuePermissionCheck(controller.get(), PermissionApi.Request(9, CAMERA), callback)
        controller.pause().stop()
        assertEquals(emptyList<String>(), outcomes)
        shadowOf(app).grantPermissions(CAMERA)
        // Coming back after the grant answers "granted 9".
        controller.restart()
        assertEquals(listOf("granted 9"), outcomes)
        // Another stop and restart gives no second answer, so a queued check runs once.
        controller.stop().restart()
        assertEquals(listOf("granted 9"), outcomes)
    }

    @Test
    fun tipTextsAreHhUnlessTheSwitchModeIsOne() {
        val appName = app.getString(com.peltelin.driver.R.string.app_name)
        // The default background-location tip contains the app name.
        assertTrue(PermissionConstants.locBackgroundPermissionTipsDialogContent().contains(appName))
        // Without the switch, the notification text equals the HH version.
        assertEquals(HHPermissionConstants.notificationPermissionTipsWindowContent(), PermissionConstants.notificationPermissionTipsWindowContent())
        // Mode "1" switches the texts to the KF versions.
        Apollo.setToggle("permission_switch", true, mapOf("mode" to "1"))
        assertEquals(KFPermissionConstants.locBackgroundDialogContent(), PermissionConstants.locBackgroundPermissionTipsDialogContent())
        assertEquals(KFPermissionConstants.micWindowTitle(), PermissionConstants.micPermissionTipsWindowTitle())
        assertTrue(PermissionConstants.notificationPermissionTipsWindowContent().contains(appName))
    }

    @Test
    fun notificationDenialIsStoredAndHoldsOffTheNextRequest() {
        // Notifications are disabled, and the switch is on with no parameters. MainActivity
        // startup then asks for POST_NOTIFICATIONS by itself.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        Apollo.setToggle("permission_switch", true, emptyMap<String, Any>())

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val asked = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(POST_NOTIFICATIONS), asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PERMISSION_DENIED))
        val prefs = app.getSharedPreferences("permission_storage_control", Context.MODE_PRIVATE)
        // A denial stores a positive timestamp under notification_local_time in
        // permission_storage_control.
        assertTrue(prefs.getLong("notification_local_time", 0) > 0)

        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The next launch does not ask again.
        assertNull(shadowOf(again).lastRequestedPermission)
        // The timestamp moves back 31 days, which is 31*24*3600*1000 = 2,678,400,000 ms. The L
        // suffix keeps this in Long, because it exceeds the Int maximum of 2,147,483,647.
        prefs.edit().putLong("notification_local_time", System.currentTimeMillis() - 31L * 24 * 3600 * 1000).commit()
        val later = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // After that, the launch asks again, so the hold-off ends within 31 days.
        assertNotNull(shadowOf(later).lastRequestedPermission)
    }
}
