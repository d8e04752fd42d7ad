/*
 * Holds one color int; when called with (span, start, end), it passes that range and the color to
 * setForegroundColor and returns that call's result.
 */
package com.didi.sdk.tools.utils

import android.text.SpannableString

/**
 * 括号内文字高亮色设置（文本的前景色）
 */
internal class ApplyEnclosedInBracketsHighLightStyle(private val color: Int) :
    (SpannableString, Int, Int) -> SpannableString {

    /**
     * Calling the instance as a function is the same as calling applyHighLightStyle directly.
     */
    override fun invoke(srcSpanNoEmpty: SpannableString, startIndex: Int, endIndex: Int): SpannableString {
        return applyHighLightStyle(srcSpanNoEmpty, startIndex, endIndex)
    }

    fun applyHighLightStyle(srcSpanNoEmpty: SpannableString, startIndex: Int, endIndex: Int) : SpannableString {
        return srcSpanNoEmpty.setForegroundColor(startIndex, endIndex, this.color)
    }

}
