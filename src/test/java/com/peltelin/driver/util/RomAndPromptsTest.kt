/*
 * Tests RomUtil's ROM detection, the overlay and notification permission prompts,
 * PermissionOverlay on the decor view, the AppUtil and AppSupport foreground helpers, and
 * CalendarEventParser. RomUtil caches the detected ROM and display value in static fields, so they
 * are cleared after each test, and Apollo is reloaded so a toggle set by one test does not carry
 * over. Dialog steps click a button on the latest alert dialog and then idle the main looper, so
 * the click's follow-up work runs before the checks.
 */
package com.peltelin.driver.util

import android.app.Activity
import android.app.NotificationManager
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.view.ViewGroup
import android.widget.TextView
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.foundation.tools.AppSupport
import com.didi.sdk.foundation.tools.AppUtil
import com.didi.sdk.foundation.tools.calendar.CalendarEvent
import com.didi.sdk.foundation.tools.calendar.CalendarEventParser
import com.didi.sdk.keyreport.permission.Permisssion
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.omega.sdk.Omega
import com.peltelin.driver.R
import com.peltelin.driver.app.MainActivity
import keyreport.overlay.PermissionOverlay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class RomAndPromptsTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun click(which: Int) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick()
        idle()
    }

    @After
    fun reset() {
        Apollo.reload()
        // Otherwise the cached values would carry a faked manufacturer or display into the next
        // test.
        RomUtil.cachedRom = null
        RomUtil.cachedDisplay = null
    }

    @Test
    fun romComesFromTheDisplayIdOrTheManufacturerWithoutRomProperties() {
        // The manufacturer alone, with no ROM properties, makes the ROM 360 and leaves the display
        // version unknown.
        ShadowBuild.setManufacturer("360")
        assertTrue(RomUtil.isQiku())
        assertEquals("360", RomUtil.getRomName())
        assertEquals("unknown", RomUtil.getDisplayVersion())
        assertFalse(RomUtil.isMiui() || RomUtil.isEmui() || RomUtil.isOppo() || RomUtil.isVivo() || RomUtil.isSmartisan())
        // The cache must be cleared before Build.DISPLAY changes, or the 360 result would stay.
        RomUtil.cachedRom = null
        ReflectionHelpers.setStaticField(Build::class.java, "DISPLAY", "Flyme 9.2")
        assertTrue(RomUtil.isFlyme())
        assertEquals("Flyme 9.2", RomUtil.getDisplayVersion())
        assertEquals(4.0, RomUtil.getEmuiVersionNumber(), 0.0)
    }

    @Test
    fun overlayConfirmOpensTheSettingsAndTheirResultReachesTheListener() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var heard = 0
        // The listener is called once the settings screen returns, counted in heard.
        RomUtil.showOverlayPermissionDialog(activity, "Floating window", false) { heard++ }
        click(BUTTON_POSITIVE)
        // The dialog records a show event and, on confirm, a click event with operation 1.
        val events = Omega.recordedEvents().takeLast(2)
        assertEquals(listOf("gulf_d_x_xuanfuchuangshouquan_tanchuang_sw", "gulf_d_x_xuanfuchuangshouquan_tanchuang_ck"), events.map { it.id })
        assertEquals(1, events[1].params["operation"])
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started.intent.action)
        // The settings screen is started for a result with request code 272, and even a cancelled
        // result reaches the listener.
        assertEquals(272, started.requestCode)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        assertEquals(1, heard)
    }

    @Test
    fun overlayCancelChainsToTheNotificationPromptShownAtMostThreeTimes() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // Until the permission_switch toggle is on, the notification prompt shows nothing, even
        // with notifications off.
        RomUtil.showNotificationDialog(activity)
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())
        Apollo.setToggle("permission_switch", true, emptyMap<String, Any>())

        // Passing true chains to the notification prompt when the overlay dialog is cancelled.
        RomUtil.showOverlayPermissionDialog(activity, "Floating window", true, null)
        click(BUTTON_NEGATIVE)
        assertEquals(activity.getString(R.string.hh_main_main_dialog_title, AppInfo.getInstance().appName),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        // Confirming opens the app's notification settings, with its package name as an extra.
        click(BUTTON_POSITIVE)
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.action)
        assertEquals(activity.packageName, settings.getStringExtra("android.provider.extra.APP_PACKAGE"))

        // The chained prompt counts as the first of three showings, so only two of these calls
        // show one: the overlay dialog plus three prompts makes 4.
        repeat(3) { RomUtil.showNotificationDialogIfNeeded(activity) }
        assertEquals(4, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun overlayShowsPerPermissionTextsOnTheDecorViewAndIsRemoved() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val decor = activity.window.decorView as ViewGroup
        val before = decor.childCount
        // A custom overlay with an empty description adds no view.
        PermissionOverlay.showCustomOverlay(activity, "Camera", "")
        assertEquals(before, decor.childCount)
        // A known permission adds one view whose description comes from that permission's string
        // resource.
        PermissionOverlay.showPermissionOverlay(activity, Permisssion.CAMERA)
        assertEquals(before + 1, decor.childCount)
        assertEquals(activity.getString(R.string.map_permission_camera_desc),
            decor.findViewById<TextView>(R.id.permission_desc).text.toString())
        // removeOverlay needs no activity and brings the child count back.
        PermissionOverlay.removeOverlay()
        assertEquals(before, decor.childCount)
    }

    @Test
    fun bringToFrontNeedsAForegroundActivityAndSupportForwardsToTheApp() {
        // With no activity in the foreground yet, the call only logs a failure under AppSupport.
        AppUtil.bringActivityToFront()
        assertEquals("bringActivityToFront fail", ShadowLog.getLogsForTag("AppSupport").last().msg)
        // Building an activity makes it the foreground one that AppSupport reports.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertSame(activity, AppSupport.getForegroundActivity())
        assertEquals(MainActivity::class.java, AppSupport.getLauncherActivityClass())
        assertEquals(RuntimeEnvironment.getApplication().packageName, AppSupport.getPackageName())
        AppUtil.bringAppToFront()
    }

    @Test
    fun calendarEventTakesSecondsAndGivesMillisAndLeadMinutes() {
        // Times come in seconds: start 1000 becomes 1,000,000 ms, and the end is the start plus
        // duration 600, 1,600,000 ms; the content is trimmed.
        val event = CalendarEventParser.parse(mapOf("event_content" to " Pickup ", "event_start" to 1000,
            "event_duration" to "600", "remember_timestamp" to 400L, "remember_offset" to 40))
        // The lead of 10 minutes is (1000 − 400) seconds over 60.
        assertEquals(CalendarEvent("Pickup", "", 1_000_000L, 1_600_000L, 10), event)
        // An end before the start, or a start that is not a whole number, gives null.
        assertNull(CalendarEventParser.parse(mapOf("event_content" to "x", "event_start" to 1000, "event_end" to 900)))
        assertNull(CalendarEventParser.parse(mapOf("event_content" to "x", "event_start" to "12.5", "event_end" to 900)))
    }
}
