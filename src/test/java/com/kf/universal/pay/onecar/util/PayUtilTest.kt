/*
 * Checks setTextOrHide, formatNumber and PayCache tags on a TextView.
 */
package com.kf.universal.pay.onecar.util

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PayUtilTest {
    @Test
    fun payUtilsSetTextFormatNumbersAndKeepTags() {
        val tv = TextView(RuntimeEnvironment.getApplication())
        tv.setTextOrHide("12")
        // Blank text hides the view as INVISIBLE and leaves the earlier text in place.
        tv.setTextOrHide("  ")
        assertEquals(View.INVISIBLE, tv.visibility)
        assertEquals("12", tv.text.toString())
        assertEquals("294.0", formatNumber("305.1"))
        // PayCache is one shared instance, so a tag added here remains for any later use in the
        // same process.
        PayCache.getInstance().addTag("paid")
        assertTrue(PayCache.getInstance().hasTag("paid"))
        assertFalse(PayCache.getInstance().hasTag("other"))
    }
}
