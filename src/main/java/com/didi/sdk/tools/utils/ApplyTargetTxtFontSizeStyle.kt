/*
 * Holds a font size and its isDp flag; when called with (span, start, end), it hands that range,
 * the size and the flag to setAbsoluteSize and returns the result.
 */
package com.didi.sdk.tools.utils

import android.text.SpannableString

/**
 * 匹配范围文字字体大小设置
 */
internal class ApplyTargetTxtFontSizeStyle(private val symbolFontSize: Int, private val isDp: Boolean) :
    (SpannableString, Int, Int) -> SpannableString {

    override fun invoke(srcSpanNoEmpty: SpannableString, startIndex: Int, endIndex: Int): SpannableString {
        return applyFontSizeStyle(srcSpanNoEmpty, startIndex, endIndex)
    }

    fun applyFontSizeStyle(srcSpanNoEmpty: SpannableString, startIndex: Int, endIndex: Int) : SpannableString {
        // No unit conversion happens here; isDp is passed along, and setAbsoluteSize decides how
        // symbolFontSize is read.
        return srcSpanNoEmpty.setAbsoluteSize(startIndex, endIndex, this.symbolFontSize, this.isDp)
    }

}
