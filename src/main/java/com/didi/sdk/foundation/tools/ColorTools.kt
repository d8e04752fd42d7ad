package com.didi.sdk.foundation.tools

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.didi.sdk.tools.utils.ktx.colorFromStringOrRes
import com.didi.sdk.tools.utils.ktx.appContext

/** The string resource's text in the app's locale. */
fun @receiver:StringRes Int.getString(): String = appContext.getString(this)

/** A colour string ("#RRGGBB" or "#AARRGGBB"); the colour resource when it is null or not a colour. */
@ColorInt
fun parseColor(color: String?, @ColorRes default: Int): Int = color.colorFromStringOrRes(default)

/** Fills the drawable with a gradient from start to end colour, corners rounded (top-left, top-right, bottom-right, bottom-left). */
fun applyGradient(
    drawable: GradientDrawable, @ColorInt startColor: Int, @ColorInt endColor: Int,
    orientation: GradientDrawable.Orientation,
    topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float
): Drawable = drawable.applyGradient(startColor, endColor, orientation, topLeft, topRight, bottomRight, bottomLeft)
