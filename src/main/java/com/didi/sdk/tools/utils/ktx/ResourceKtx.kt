package com.didi.sdk.tools.utils.ktx

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.didi.sdk.tools.utils.ScreenUtils

/**
 * 屏幕高度（单位px）
 */
val screenHeight: Int
    get() = ScreenUtils.getScreenHeight()

/**
 * 屏幕宽度（单位px）
 */
val screenWidth: Int
    get() = ScreenUtils.getScreenWidth()

/**
 * 状态栏高度
 */
val statusBarHeight: Int
    get() = ScreenUtils.getStatusBarHeight()

/**
 * 将[Number]对象由dp转换成px
 *
 * @return 像素数值
 */
val Number.px: Int
    get() = pxFloat.toInt()

/**
 * 将[Number]对象由dp转换成px
 *
 * @return 像素数值
 */
val Number.pxFloat: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this.toFloat(),
        Resources.getSystem().displayMetrics
    )

/**
 * 获取字符串资源
 * @receiver 资源ID
 * @return [String]
 */
val Int.string: String
    get() {
        // Ids of zero or below return "" instead of throwing a resource lookup error.
        if (this <= 0) return ""
        // Reads appContext, so initialize() must have run first.
        return appContext.getString(this)
    }

/**
 * 获取字符串资源
 * @receiver 资源ID
 * @param params 格式化参数
 * @return [String]
 */
fun Int.string(vararg params: Any?): String {
    if (this <= 0) return ""
    // Uses appResource rather than appContext; both are set only by initialize().
    return appResource.getString(this, *params)
}

/**
 * 获取[Drawable]资源
 * @receiver 资源ID
 * @return [Drawable]
 */
val Int.drawable: Drawable?
    get() = ContextCompat.getDrawable(appContext, this)

/**
 * 获取尺寸大小
 * @receiver 尺寸资源ID
 * @return 大小值[Int]
 */
val Int.dimensionPixelSize: Int
    get() = appResource.getDimensionPixelSize(this)


/**
 * 获取颜色值
 * @receiver color id
 * @return [Color]值
 */
val Int.color: Int
    get() {
        // Ids of zero or below give transparent instead of throwing.
        if (this <= 0) return Color.TRANSPARENT
        return ContextCompat.getColor(appContext, this)
    }

/**
 * 获取颜色值[Color]
 * @receiver 16进制色值
 * @return [Color]
 */
val String?.color: Int
    get() = colorFromStringOrDefault(Color.TRANSPARENT)

/**
 * 从字符串或者资源文件中提取[Color]
 * @receiver 色值字符串（如“#123456”）
 * @param default 默认资源
 * @return [Color]
 */
@ColorInt
fun String?.colorFromStringOrRes(
    @ColorRes default: Int = android.R.color.transparent
): Int {
    this?.let {
        // A null receiver or a string Color.parseColor rejects, such as "123456" without '#',
        // falls back to the resource colour. A default id of zero or below yields transparent.
        return kotlin.runCatching { Color.parseColor(it) }.getOrDefault(default.color)
    }
    return default.color
}

/**
 * 从字符串或者默认色值中提取[Color]
 * @receiver 色值字符串（如“#123456”）
 * @param default 默认色值
 * @return [Color]
 */
@ColorInt
fun String?.colorFromStringOrDefault(@ColorInt default: Int = Color.TRANSPARENT): Int {
    this?.let {
        // Color.parseColor throws on unknown formats, and the exception is mapped to the caller's
        // default.
        return kotlin.runCatching { Color.parseColor(it) }.getOrElse {
            default
        }
    }
    return default
}
