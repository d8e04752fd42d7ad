/*
 * Chainable SpannableString extensions attach colour, size, bold and vertically centred size spans
 * over the range from startIndex up to but not including endIndex, and each returns the same
 * instance. All of them use SPAN_INCLUSIVE_EXCLUSIVE, so text inserted at the range start joins
 * the span and text inserted at its end does not. VerticalCenterSpan adjusts both the measuring
 * and the drawing paint, so measured width and drawn glyphs use the same size.
 */
package com.didi.sdk.tools.utils

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.MetricAffectingSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt
import textspan.FloatSizeSpan

/**
 * @Desc SpannableString对象的扩展方法
 */
fun SpannableString.setForegroundColor(startIndex: Int, endIndex: Int,
                                          @ColorInt color: Int): SpannableString {
    setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableString.setRelativeSize(startIndex: Int, endIndex: Int, scale: Float): SpannableString {
    setSpan(RelativeSizeSpan(scale), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * Accepts a null receiver and hands it to TextUtil.isEmpty.
 */
fun CharSequence?.isEmpty(): Boolean = TextUtil.isEmpty(this)

/**
 * 加粗
 */
fun SpannableString.setBold(startIndex: Int, endIndex: Int): SpannableString {
    setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * 设置自定义字符大小（浮点精度）
 * @param symbolFontSizeInPx 字符大小
 */
fun SpannableString.setCustomSize(startIndex: Int, endIndex: Int, symbolFontSizeInPx: Float): SpannableString {
    setSpan(FloatSizeSpan(symbolFontSizeInPx), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * 设置固定字符大小
 * @param symbolFontSize 字符大小
 */
fun SpannableString.setAbsoluteSize(startIndex: Int, endIndex: Int, symbolFontSize: Int, isDp: Boolean = false): SpannableString {
    setSpan(AbsoluteSizeSpan(symbolFontSize, isDp), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * 设置字符大小并与周围文字垂直居中对齐
 * @param symbolFontSizeInPx 字符大小
 */
fun SpannableString.setVerticalCenterAlign(startIndex: Int, endIndex: Int, symbolFontSizeInPx: Float): SpannableString {
    setSpan(VerticalCenterSpan(symbolFontSizeInPx), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/** Draws the range at [sizePx], its glyphs' centre shifted onto the centre of the surrounding text. */
private class VerticalCenterSpan(private val sizePx: Float) : MetricAffectingSpan() {
    /**
     * Applying the same change when measuring keeps layout widths consistent with the larger or
     * smaller drawn size.
     */
    override fun updateMeasureState(paint: TextPaint) = apply(paint)

    override fun updateDrawState(paint: TextPaint) = apply(paint)

    private fun apply(paint: TextPaint) {
        // Read before textSize changes, so these are the surrounding text's metrics.
        val outer = paint.fontMetrics
        paint.textSize = sizePx
        val inner = paint.fontMetrics
        // Half the difference of ascent plus descent aligns the glyph centres. For example, outer
        // -28/8 and inner -14/4 give (-20 - -10)/2 = -5, which raises the range by 5 px. The
        // difference is truncated to Int before halving.
        paint.baselineShift += ((outer.ascent + outer.descent) - (inner.ascent + inner.descent)).toInt() / 2
    }
}
