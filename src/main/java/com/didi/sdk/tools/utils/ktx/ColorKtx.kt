/*
 * Turns ARGB color ints, given directly or via a color resource, into "#AARRGGBB" strings,
 * returning an empty string on any exception.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import java.util.Locale

/**
 * 色值转化成16进制字符串
 * @receiver 色值，如 -1
 * @return 如 "#FFFFFFFF"，失败时返回空字符串
 */
fun Int.colorToHex(): String {
    return runCatching {
        // Channels go alpha, red, green, blue as two hex digits each, so -1 gives "#FFFFFFFF".
        String.format(
            "#%02X%02X%02X%02X",
            Color.alpha(this),
            Color.red(this),
            Color.green(this),
            Color.blue(this)
        ).uppercase(Locale.getDefault())
    }.getOrDefault("")
}

/**
 * 颜色资源转化为16进制字符串
 * @receiver 颜色资源id
 * @return 如 "#FFFFFFFF"，失败时返回空字符串
 */
fun Int.colorResToHex(context: Context): String {
    return runCatching {
        ContextCompat.getColor(context, this).colorToHex()
    }.getOrDefault("")
}
