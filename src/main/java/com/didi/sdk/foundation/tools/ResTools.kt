package com.didi.sdk.foundation.tools

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.didi.sdk.tools.utils.ktx.appContext
import com.didi.sdk.tools.utils.ktx.dimensionPixelSize

/** Resource lookups through the app context that the Application set (ktx initialize). */
fun getDimenPx(@DimenRes id: Int): Int = id.dimensionPixelSize

fun getResString(@StringRes id: Int): String = appContext.getString(id)

fun @receiver:LayoutRes Int.inflateLayout(): View = LayoutInflater.from(appContext).inflate(this, null, false)
