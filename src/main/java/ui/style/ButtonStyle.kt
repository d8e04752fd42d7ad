/*
 * TextView extensions that switch between highlighted and normal button looks; they differ only in
 * drawable and text color.
 */
package ui.style

import android.graphics.Color
import android.widget.TextView
import buttonstyle.ButtonBackgroundHelper.applyBackground
import com.didi.sdk.business.view.R

fun TextView.setHighlightStyle() {
    applyBackground(R.drawable.hh_shape_bg_btn_highlight, true, 3)
    setTextColor(Color.WHITE)
}

fun TextView.setNormalStyle() {
    applyBackground(R.drawable.hh_shape_bg_btn_normal, true, 3)
    setTextColor(Color.BLACK)
}
