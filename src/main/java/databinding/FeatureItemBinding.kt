/*
 * Looks up the three views of one feature line once, when the binding is built, so callers hold
 * typed references.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.didi.sdk.tools.widgets.NetImageView
import com.peltelin.driver.R

/** Hand-written view binding of hh_feature_item (one feature line of the listen-status row). */
class FeatureItemBinding private constructor(val root: View) {
    /**
     * Each property is non-null typed, so a layout lacking the id throws while the binding is
     * built.
     */
    val tvFeatureText: TextView = root.findViewById(R.id.tv_feature_text)
    val tvFeatureHighlightText: TextView = root.findViewById(R.id.tv_feature_highlight_text)
    val ivIcon: NetImageView = root.findViewById(R.id.iv_icon)

    companion object {
        // @JvmStatic lets Java call FeatureItemBinding.inflate directly. With attach true, the
        // inflater returns the parent, so lookups then search the whole parent.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FeatureItemBinding(inflater.inflate(R.layout.hh_feature_item, parent, attach))
    }
}
