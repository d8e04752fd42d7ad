/*
 * Offers bold styling as a stateless singleton function of (span, start, end) to span, which
 * forwards the range to the setBold extension and returns its result.
 */
package com.didi.sdk.tools.utils

import android.text.SpannableString

internal object ApplyTargetTxtBoldStyle : (SpannableString, Int, Int) -> SpannableString {

    /**
     * Function-style calls and direct calls to applyBoldStyle behave alike.
     */
    override fun invoke(srcSpanNoEmpty: SpannableString, startIndex: Int, endIndex: Int): SpannableString {
        return applyBoldStyle(srcSpanNoEmpty, startIndex, endIndex)
    }

    fun applyBoldStyle(srcSpanNoEmpty: SpannableString, startIndex: Int, endIndex: Int) : SpannableString {
        return srcSpanNoEmpty.setBold(startIndex, endIndex)
    }

}
