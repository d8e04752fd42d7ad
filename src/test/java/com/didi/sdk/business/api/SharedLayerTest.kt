/*
 * Tests the shared layer under Robolectric: current-activity tracking, toast and loading helpers
 * reached through several class names, main-looper scheduling and cancellation, local broadcasts,
 * and SPI service lookup. Each check drives a real MainActivity or the main looper and reads the
 * outcome from Robolectric shadows.
 */
package com.didi.sdk.business.api

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.didi.sdk.business.view.toast.ToastUtil as ViewToastUtil
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.DelayedRunner
import com.didi.sdk.tools.utils.Schedulers
import com.peltelin.driver.app.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import spi.ServiceLoader
import spi.ServiceManager
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SharedLayerTest {
    /**
     * Runs every task already due on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun currentActivityIsTrackedFromTheAppsStart() {
        // Setting up MainActivity alone is enough for both providers to report it as the current
        // and the top activity.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertSame(activity, BusinessApiProvider.get().currentActivity)
        assertSame(activity, BusinessApiProvider.instance.getTopActivity())
        assertTrue(com.didi.sdk.tools.utils.AppUtils.isAppForeground(activity))
    }

    @Test
    fun everyToastNameShowsOneRealToast() {
        ToastUtil.getInstance().showToast("a")
        ViewToastUtil.showToast(com.peltelin.driver.R.string.shared_loading_default)
        // Three calls yield two toasts: the empty text adds none, and the latest is the loading
        // string resource.
        ToastProvider.get().showToast("")
        assertEquals(2, ShadowToast.shownToastCount())
        assertEquals("Loading…", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun loadingShowsOverTheActivityAndEveryNameDismissesIt() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Showing, checking and dismissing go through three different entry points, yet all act on
        // one loading state.
        LoadingManager.getInstance().show("Wait")
        assertTrue(LoadingManager.getInstance().isShowing)
        BusinessApi.getInstance().dismissLoading()
        assertFalse(LoadingHelper.instance().isShowing)
    }

    @Test
    fun cancelRemovesPostedAndDelayedTasks() {
        var runs = 0
        val posted = Runnable { runs++ }
        val delayed = Runnable { runs += 10 }
        // Cancel removes both a posted and a delayed task. Idling one second, past the 500 ms
        // delay, shows that neither ran.
        Schedulers.post(posted)
        DelayedRunner.postDelayed(delayed, 500)
        Schedulers.cancel(posted)
        Schedulers.cancel(delayed)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(0, runs)
        // A cancelled task can be posted again and then runs, adding 10.
        DelayedRunner.postDelayed(delayed, 500)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(10, runs)
    }

    @Test
    fun broadcastsByActionOrIntentReachTheRegisteredReceiver() {
        val got = mutableListOf<String>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { got += intent.action!! }
        }
        // Only action a is registered. A string action and an Intent with action a each arrive, b
        // does not, and nothing arrives after unregistering.
        BroadcastUtil.registerReceiver(receiver, "a")
        BroadcastUtil.sendBroadcast("a")
        BroadcastUtil.sendBroadcast(Intent("a"))
        BroadcastUtil.sendBroadcast("b")
        // Idles the looper before unregistering so that any delivery posted there has run.
        idle()
        BroadcastUtil.unregisterReceiver(receiver)
        BroadcastUtil.sendBroadcast("a")
        idle()
        assertEquals(listOf("a", "a"), got)
    }

    @Test
    fun spiReturnsTheServicesTheAppRegistered() {
        // Both lookups resolve the provider interface to the same DialogService instance; an
        // interface with nothing registered gives null.
        assertSame(DialogService.getInstance(), ServiceLoader.load(DialogServiceProvider::class.java).get())
        assertSame(DialogService.getInstance(), ServiceManager.get(DialogServiceProvider::class.java).impl)
        assertNull(ServiceLoader.load(Runnable::class.java).get())
    }
}
