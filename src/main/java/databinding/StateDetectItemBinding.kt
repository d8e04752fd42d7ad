/*
 * Has the same shape as ItemDetectionBinding but binds the second detection layout, resolving the
 * title, content and setting views once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.peltelin.driver.R

/** Hand-written view binding of hh_state_detection_item2 (one state-detection row). */
class StateDetectItemBinding private constructor(val root: View) {
    val txTitle: TextView = root.findViewById(R.id.tx_title)
    val txContent: TextView = root.findViewById(R.id.tx_content)
    val btSetting: TextView = root.findViewById(R.id.bt_setting)

    companion object {
        // With attach true, the inflater returns the parent, so lookups would then run on the
        // whole parent.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            StateDetectItemBinding(inflater.inflate(R.layout.hh_state_detection_item2, parent, attach))
    }
}
