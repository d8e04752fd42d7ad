/*
 * Derives gradient and single colors from a possibly null PrivilegeColors.
 */
package app.home

import androidx.annotation.ColorRes
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse.Privilege.PrivilegeColors
import com.didi.sdk.foundation.tools.parseColor

// Picks the configured colors, falling back to the given start and end colors.
fun PrivilegeColors?.getColors(startColor: String, endColor: String): List<String> = when {
    // A non-empty first color wins alone; otherwise second and third are returned together, or
    // whichever one is set, and a null receiver or all-empty fields yield the start and end
    // fallback pair.
    this?.firstColor.isNullOrEmpty() -> when {
        this?.secondColor.isNullOrEmpty().not() &&
                this?.thirdColor.isNullOrEmpty().not() ->
            arrayListOf(this?.secondColor!!, this.thirdColor!!)
        this?.secondColor.isNullOrEmpty().not() ->
            arrayListOf(this?.secondColor!!)
        this?.thirdColor.isNullOrEmpty().not() ->
            arrayListOf(this?.thirdColor!!)
        else -> arrayListOf(startColor, endColor)
    }
    else -> arrayListOf(this?.firstColor!!)
}

/**
 * A null receiver passes a null name together with the default resource.
 */
fun PrivilegeColors?.getColor(@ColorRes default: Int = R.color.transparent): Int =
    parseColor(this?.colorName, default)
