/*
 * Holds the float symbolFontSizeInPx; when called with (span, start, end), it forwards that range
 * and the float to setVerticalCenterAlign and returns the result.
 */
package com.didi.sdk.tools.utils

import android.text.SpannableString

/**
 * 匹配范围文字垂直居中对齐
 */
internal class ApplyTargetTxtVerticalCenterAlignStyle2(private val symbolFontSizeInPx: Float) :
    (SpannableString, Int, Int) -> SpannableString {

    override fun invoke(srcSpanNoEmpty: SpannableString, startIndex: Int, endIndex: Int): SpannableString {
        return applyVerticalCenterAlignStyle(srcSpanNoEmpty, startIndex, endIndex)
    }

    fun applyVerticalCenterAlignStyle(srcSpanNoEmpty: SpannableString, startIndex: Int, endIndex: Int) : SpannableString {
        // symbolFontSizeInPx is fixed at construction and passed unchanged on every call, so one
        // instance aligns each range with the same size.
        return srcSpanNoEmpty.setVerticalCenterAlign(startIndex, endIndex, this.symbolFontSizeInPx)
    }

}
