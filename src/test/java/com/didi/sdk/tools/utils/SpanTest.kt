/*
 * Applies three span helpers to a SpannableString, then reads the spans back to check their kind,
 * range and effect on paint.
 */
package com.didi.sdk.tools.utils

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.MetricAffectingSpan
import android.text.style.StyleSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpanTest {
    @Test
    fun applyStylesSetSpansOnTheRange() {
        val s = SpannableString("ab[cd]")
        // The bold helper is called directly, while the highlight and centre-align helpers are
        // first built with a colour or size and then invoked with the string and range.
        ApplyEnclosedInBracketsBoldStyle(s, 0, 2)
        ApplyTargetTxtHighLightStyle(Color.RED)(s, 0, 2)
        ApplyTargetTxtVerticalCenterAlignStyle1(20f)(s, 3, 5)
        val bold = s.getSpans(0, s.length, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, bold.style)
        assertEquals(2, s.getSpanEnd(bold))
        assertEquals(Color.RED, s.getSpans(0, 2, ForegroundColorSpan::class.java).single().foregroundColor)
        // StyleSpan is also a MetricAffectingSpan, so it must be excluded for single to find only
        // the centre-align span.
        val centre = s.getSpans(0, s.length, MetricAffectingSpan::class.java).single { it !is StyleSpan }
        assertEquals(3, s.getSpanStart(centre))
        val paint = TextPaint().apply { textSize = 10f }
        // The span's effect shows in the paint: text size goes from 10 to the 20 given when it was
        // built.
        centre.updateDrawState(paint)
        assertEquals(20f, paint.textSize, 0f)
    }
}
