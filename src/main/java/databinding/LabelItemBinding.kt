package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.peltelin.driver.R

/** Hand-written view binding of hh_label_item (one label of the listen-status row). */
class LabelItemBinding private constructor(val root: TextView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            LabelItemBinding(inflater.inflate(R.layout.hh_label_item, parent, attach) as TextView)
    }
}
