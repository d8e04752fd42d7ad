/*
 * Checks string, pixel and colour extension helpers under Robolectric once the application exists.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.res.Resources
import android.graphics.Color
import com.peltelin.driver.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KtxTest {
    @Test
    fun resourceAndColourHelpersWorkAfterAppStart() {
        RuntimeEnvironment.getApplication()
        assertEquals("Driver", R.string.app_name.string)
        assertEquals("OK", android.R.string.ok.string())
        // Resource id 0 gives an empty string instead of failing.
        assertEquals("", 0.string)
        assertEquals((10 * Resources.getSystem().displayMetrics.density).toInt(), 10.px)
        assertEquals(Color.RED, "#FF0000".colorFromStringOrRes())
        // A hex string without a leading # is not taken as a colour, so the white resource is
        // used.
        assertEquals(Color.WHITE, "123456".colorFromStringOrRes(android.R.color.white))
        assertEquals(7, "nope".colorFromStringOrDefault(7))
        // colorToHex keeps the alpha byte, giving eight hex digits.
        assertEquals("#80FF0000", 0x80FF0000.toInt().colorToHex())
    }
}
