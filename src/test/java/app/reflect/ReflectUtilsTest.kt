/*
 * Checks that getFieldSafe reads a field by name and returns null, not an exception, for a missing
 * field or a private one read without isPrivate.
 */
package app.reflect

import app.layout.Bounds
import app.layout.LayoutItem
import layout.Anchor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Robolectric: the failure path logs through android.util.Log.
@RunWith(RobolectricTestRunner::class)
class ReflectUtilsTest {
    @Test
    fun getFieldSafeReadsFieldsOrGivesNull() {
        val bounds = Bounds(0.0, 0.0, 1.0, 1.0)
        assertSame(bounds, getFieldSafe(LayoutItem(bounds), "box"))
        // Anchor's private x, 0.5 by default, is read only with isPrivate set; the next line shows
        // the same read without it giving null.
        assertEquals(0.5f, getFieldSafe(Anchor(), "x", isPrivate = true))
        assertNull(getFieldSafe(Anchor(), "x"))
        assertNull(getFieldSafe(Anchor(), "missing"))
    }
}
