/*
 * Replaces the alpha byte of an ARGB colour int while keeping its RGB bits. The alpha is given
 * either as a 0–1 fraction or as a 0–255 value, and the two member extensions only forward to the
 * companion functions.
 */
package com.didi.sdk.tools.utils

import bridge.BridgeExport
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.annotation.IntRange

/**
 * 颜色透明度处理
 */
class ColorUtils {

    fun Int.withAlphaValue(@IntRange(from = 0, to = 255) alpha: Int): Int {
        return withAlphaInt(this, alpha)
    }

    fun Int.withAlphaFraction(@FloatRange(from = 0.0, to = 1.0) alpha: Float): Int {
        return withAlpha(this, alpha)
    }

    companion object {

        @BridgeExport
        @JvmStatic
        fun withAlpha(@ColorInt color: Int, @FloatRange(from = 0.0, to = 1.0) alpha: Float): Int {
            val newAlpha = (alpha * 255).toInt()
            // 替换颜色的 alpha 通道
            val alphaBits = newAlpha.coerceAtLeast(0).coerceAtMost(255) shl 24
            // The low 24 bits are masked out of color, so adding alphaBits cannot carry into them.
            // For example, 0xFF112233 with 0.5 gives 127, which yields 0x7F112233.
            return alphaBits + (color and 0x00ffffff)
        }

        @BridgeExport
        @JvmStatic
        fun withAlphaInt(@ColorInt color: Int, @IntRange(from = 0, to = 255) alpha: Int): Int {
            val alphaBits = alpha.coerceAtLeast(0).coerceAtMost(255) shl 24
            return alphaBits + (color and 0x00ffffff)
        }
    }
}
