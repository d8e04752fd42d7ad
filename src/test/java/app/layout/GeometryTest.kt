/*
 * Plain JUnit checks of geometry helpers: angle interpolation that takes the shorter arc, anchor
 * placement on each side, and overlap, adjacency and ordering of layout items.
 */
package app.layout

import app.navigation.AngleEvaluator
import layout.Anchor
import layout.AnchorLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class GeometryTest {
    @Test
    fun angleEvaluatorTurnsTheShortWay() {
        // Going from 350 to 10 at fraction 0.5 crosses 360: 350 + 0.5 × 20 = 360, reported as 0.
        assertEquals(0f, AngleEvaluator.INSTANCE.evaluate(0.5f, 350, 10), 0f)
        // The end angle 350 comes back as -10, the short-way equivalent, not normalised to 350.
        assertEquals(-10f, AngleEvaluator.INSTANCE.evaluate(1f, 10, 350), 0f)
    }

    @Test
    fun placeBottomTopLeftAndOutsideAnchor() {
        val a = AnchorLayout.placeBottom(Anchor().apply { x = 0.5f; y = 0.5f }, 100, 200, 50, 50)
        assertEquals(0.5f, a.x, 0f)
        assertEquals(3f, a.y, 0f)
        // An anchor x of 2 is out of range, and the result comes back at x 0.5, y 1.
        val d = AnchorLayout.placeBottom(Anchor().apply { x = 2f }, 100, 200, 50, 50)
        assertEquals(0.5f, d.x, 0f)
        assertEquals(1f, d.y, 0f)
        // an anchor at y 0 is in range: the top offset is in units of the placed height
        assertEquals(-1f, AnchorLayout.placeTop(Anchor().apply { y = 0f }, 100, 200, 50, 50).y, 0f)
        assertEquals(-1f, AnchorLayout.placeLeft(Anchor().apply { y = 0f }, 100, 200, 50, 50).y, 0f)
    }

    @Test
    fun layoutItemOverlapAdjacencyAndOrder() {
        val a = LayoutItem(Bounds(0.0, 0.0, 4.0, 4.0))
        val b = LayoutItem(Bounds(3.0, 0.0, 4.0, 4.0))
        val far = LayoutItem(Bounds(4.0, 0.0, 4.0, 4.0))
        // b starts at 3 inside a's span, so they share area. far starts exactly where a ends, so
        // it only touches: it is adjacent but does not overlap.
        assertTrue(a.overlaps(b))
        assertFalse(a.overlaps(far))
        assertTrue(a.isAdjacentTo(far))
        assertEquals(-1, a.compareTo(b))
        // This item differs from b in every value but the first, yet compares equal, so order here
        // is decided by the first value alone.
        assertEquals(0, b.compareTo(LayoutItem(Bounds(3.0, 9.0, 1.0, 1.0))))
    }
}
