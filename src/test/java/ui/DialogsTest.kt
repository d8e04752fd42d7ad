package ui

import android.graphics.Color
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import appserver.AppServer
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.view.R
import dialogs.LoadingDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ui.dialog.ImageDialogFragment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DialogsTest {
    private val activity = startApp()

    @After
    fun stop() = AppServer.stop()

    /**
     * Advances the paused main-looper clock by ms and runs the tasks due by then, so timeouts fire
     * at exact times.
     */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun loadingDialogShowsDefaultTipAndDismissesAfterTimeout() {
        // A null message gives the default tip that is checked below.
        val loading = LoadingDialog.create(activity, null, true, true, null)
        loading.showWithTimeout(1000)
        assertTrue(loading.isShowing())
        assertEquals("Loading…", loading.getInstance()!!.findViewById<TextView>(com.peltelin.driver.R.id.loading_message).text)
        // At 999 ms the 1000 ms timeout has not yet passed; one more millisecond makes it fire and
        // dismiss the dialog.
        idleFor(999)
        assertTrue(loading.isShowing())
        idleFor(1)
        assertFalse(loading.isShowing())
    }

    @Test
    fun dismissCancelsTheEarlierTimeout() {
        val loading = LoadingDialog.create(activity, "Wait", false, false, null)
        loading.showWithTimeout(1000)
        // Dismissing must cancel the pending 1000 ms timeout, or it would fire during the 5000 ms
        // idle below and close the dialog shown again.
        loading.dismiss()
        loading.showWithMessage("Again")
        idleFor(5000)
        assertTrue(loading.isShowing())
        assertEquals("Again", loading.getInstance()!!.findViewById<TextView>(com.peltelin.driver.R.id.loading_message).text)
    }

    @Test
    fun imageDialogShowsBigImageTextAndStyledButtons() {
        val info = DialogInfo.Builder().setTitle("Title").setContent("Body")
            .addButton(DialogInfo.DialogButtonInfo.Builder().setId(1).setText("Later").setButtonType(2).setKey("later").build())
            .addButton(DialogInfo.DialogButtonInfo.Builder().setId(2).setText("Open").setButtonType(1).setHighlighted(true).build())
            .build()
        val clicks = mutableListOf<String>()
        val dialog = ImageDialogFragment(info).apply {
            imageUrl = imageUrl(30, 30)
            callback = com.didi.sdk.business.api.DialogServiceProvider.DialogButtonCallback { id, type, key -> clicks += "$id/$type/$key" }
        }
        // An application context has no activity to show over, so show refuses and returns false.
        assertFalse(dialog.show(activity.applicationContext))
        // a theme wrapper around the Activity is unwrapped to show over it
        assertTrue(dialog.show(ContextThemeWrapper(activity, android.R.style.Theme_Material_Light)))
        // The image comes from the server on Glide's own threads, so the looper is run until the
        // drawable arrives.
        idleUntil { dialog.getImageView()?.drawable != null }
        // The image view is expected to be 150 dp square, which is 300 px at a density of 2.
        val px = (150 * activity.resources.displayMetrics.density).toInt()
        assertEquals(px, dialog.getImageView()!!.layoutParams.width)
        assertEquals(px, dialog.getImageView()!!.layoutParams.height)
        assertEquals(18 * activity.resources.displayMetrics.scaledDensity, dialog.getTextView()!!.textSize, 0.01f)
        assertEquals("Title", dialog.getTextView()!!.text)
        val buttons = dialog.requireView().findViewById<LinearLayout>(R.id.hh_dialog_buttons)
        val later = buttons.getChildAt(0) as TextView
        // The plain button gets black text and the highlighted one white.
        assertEquals(Color.BLACK, later.currentTextColor)
        assertEquals(Color.WHITE, (buttons.getChildAt(1) as TextView).currentTextColor)
        later.performClick()
        idleFor(0)
        // The click reports id 1, button type 2 and key later, and it also closes the dialog.
        assertEquals(listOf("1/2/later"), clicks)
        assertTrue(dialog.dialog == null || !dialog.dialog!!.isShowing)
    }
}
