/*
 * Adjusts the views that the base dialog fragment returns: the image is set to a fixed square and
 * the text enlarged. Each change applies only when the base class supplies that view.
 */
package ui.dialog

import android.widget.ImageView
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.hotmap.R
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment
import com.didi.sdk.foundation.tools.dpToPx
import com.didi.sdk.tools.widgets.KfTextView

class ImageDialogFragment(dialogInfo: DialogServiceProvider.DialogInfo) : HHDialogFragment(dialogInfo) {

    override fun getImageView(): ImageView? {
        return super.getImageView()?.apply {
            // The same params object is changed and then assigned back through the setter, so the
            // view lays out again at the new size.
            layoutParams = layoutParams.also {
                it.height = dpToPx(R.dimen._150_dp)
                it.width = dpToPx(R.dimen._150_dp)
            }
        }
    }

    override fun getTextView(): KfTextView? {
        return super.getTextView()?.apply {
            textSize = 18f
        }
    }
}
