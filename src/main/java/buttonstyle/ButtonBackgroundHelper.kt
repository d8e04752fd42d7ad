package buttonstyle

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.DrawableRes

/**
 * Puts a button's background drawable on and rounds the button's outline by radiusDp; with clip
 * the content is clipped to that outline too. Callable as ButtonBackgroundHelper.applyBackground(view, ...)
 * or, once imported, as view.applyBackground(...).
 */
object ButtonBackgroundHelper {
    @JvmStatic
    fun applyBackground(view: View, @DrawableRes res: Int, clip: Boolean, radiusDp: Int) {
        view.setBackgroundResource(res)
        val radius = radiusDp * view.resources.displayMetrics.density
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, radius)
            }
        }
        view.clipToOutline = clip
    }

    @JvmName("applyBackgroundTo")
    fun View.applyBackground(@DrawableRes res: Int, clip: Boolean, radiusDp: Int) = applyBackground(this, res, clip, radiusDp)
}
