/*
 * Each view is looked up once, when the binding is built, and kept in a field.
 */
package ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.tools.widgets.NetImageView
import com.peltelin.driver.R
import tagflow.TagFlowLayout

/** Hand-written view binding of hh_privilege_boom_special_child (one privilege row). */
class PrivilegeBoomSpecialChildBinding private constructor(val root: View) {
    /**
     * The layout must contain every one of these ids with the matching view type, or building the
     * binding fails.
     */
    val tvTitle: TextView = root.findViewById(R.id.tv_title)
    val nivOrderCategoryIcon: NetImageView = root.findViewById(R.id.niv_order_category_icon)
    val tvPriceTypeText: TextView = root.findViewById(R.id.tv_price_type_text)
    val tflTags: TagFlowLayout = root.findViewById(R.id.tfl_tags)
    val llPrivilegeTip: LinearLayout = root.findViewById(R.id.ll_privilege_tip)

    companion object {
        // JvmStatic lets Java code call PrivilegeBoomSpecialChildBinding.inflate directly, without
        // going through Companion. The parent supplies the layout parameters, and attach adds the
        // inflated view to that parent.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            PrivilegeBoomSpecialChildBinding(inflater.inflate(R.layout.hh_privilege_boom_special_child, parent, attach))
    }
}
