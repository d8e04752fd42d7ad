/*
 * Holds the eight views of the listen-status row, each resolved once from root when the binding is
 * built. llFeatures and llLabels are LinearLayout containers, not leaf views.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.tools.widgets.NetImageView
import com.peltelin.driver.R

/** Hand-written view binding of hh_listen_status_item (the hot-block listen-status row). */
class ListenStatusItemBinding private constructor(val root: View) {
    /**
     * Each property is non-null typed, so a layout lacking one of these ids throws while the
     * binding is built.
     */
    val titleTv: TextView = root.findViewById(R.id.title_tv)
    val locationTv: TextView = root.findViewById(R.id.location_tv)
    val locationTip: TextView = root.findViewById(R.id.location_tip)
    val locationLeftIcon: NetImageView = root.findViewById(R.id.location_left_icon)
    val locationRightIcon: NetImageView = root.findViewById(R.id.location_right_icon)
    val llFeatures: LinearLayout = root.findViewById(R.id.ll_features)
    val llLabels: LinearLayout = root.findViewById(R.id.ll_labels)
    val btStartOff: TextView = root.findViewById(R.id.bt_start_off)

    companion object {
        // This is the only way to build the binding, and it inflates and looks up in one step.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ListenStatusItemBinding(inflater.inflate(R.layout.hh_listen_status_item, parent, attach))
    }
}
