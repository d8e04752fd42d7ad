package com.didi.sdk.foundation.tools

import androidx.annotation.DimenRes
import com.didi.sdk.tools.utils.ktx.dimensionPixelSize

/** The pixels of a dimension resource (e.g. R.dimen._150_dp), rounded as a size. */
fun dpToPx(@DimenRes dimenId: Int): Int = dimenId.dimensionPixelSize
