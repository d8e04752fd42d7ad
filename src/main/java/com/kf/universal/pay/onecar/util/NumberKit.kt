@file:JvmName("NumberKit")

package com.kf.universal.pay.onecar.util

import android.content.res.Resources

val density: Float by lazy { Resources.getSystem().displayMetrics.density }

val scale: Float by lazy { Resources.getSystem().displayMetrics.scaledDensity }

inline fun <reified T : Number> T.spToPx(): Int {
    // Adding 0.5 before truncating rounds to nearest: 10sp at scale 2.75 gives 28.0, so 28.
    return (this.toFloat() * scale + 0.5f).toInt()
}

fun <T : Number> T.dpToPx(): Int = dpToPxFloat().toInt()
fun <T : Number> T.dpToPxFloat(): Float {
    // Adds 0.5 so the truncation in dpToPx rounds: 3dp at density 1.5 gives 5.0, so 5.
    return if (this == 0) 0f else this.toFloat() * density + 0.5f
}

/**
 * Shifts every digit of the integer and fractional parts down by one (9 for 0)
 *
 * @param numStr The number text, optionally with a '.' separator
 * @throws NumberFormatException if the integer part yields no digits
 */
@Throws(NumberFormatException::class)
fun formatNumber(numStr: String): String {
    // Only the first two groups are read, so "1.2.3" gives "0.1".
    val split = numStr.split(".")
    val integerPart = decrementDigits(split[0])
    if (integerPart.isBlank()) {
        throw NumberFormatException()
    }
    val fractionPart = if (split.size > 1) decrementDigits(split[1]) else ""
    return if (fractionPart.isNotBlank()) {
        "$integerPart.$fractionPart"
    } else {
        integerPart
    }
}

// Stops at the first non-digit character and keeps the digits converted so far
private fun decrementDigits(groupStr: String?): String {
    var num: String = ""
    if (!groupStr.isNullOrBlank()) {
        try {
            var i = 0
            while (i < groupStr.length) {
                val digit = groupStr.subSequence(i, i + 1).toString().toInt()
                // Example: "305" becomes "294".
                num += (digit + 9) % 10
                i++
            }
        } catch (e: NumberFormatException) {
            // 忽略异常
        }
    }
    return num
}
