/*
 * Holds a scale factor; when called with (span, start, end), it hands that range and the factor to
 * setRelativeSize and returns the result.
 */
package com.didi.sdk.tools.utils

import android.text.SpannableString

/**
 * 匹配范围文字大小比例设置
 */
internal class ApplyTargetTxtScaleStyle(private val symbolScale: Float) :
    (SpannableString, Int, Int) -> SpannableString {

    override fun invoke(srcSpanNoEmpty: SpannableString, startIndex: Int, endIndex: Int): SpannableString {
        return applyScaleStyle(srcSpanNoEmpty, startIndex, endIndex)
    }

    fun applyScaleStyle(srcSpanNoEmpty: SpannableString, startIndex: Int, endIndex: Int) : SpannableString {
        // The same symbolScale is used on every call, because it is set only once, in the
        // constructor.
        return srcSpanNoEmpty.setRelativeSize(startIndex, endIndex, this.symbolScale)
    }

}
