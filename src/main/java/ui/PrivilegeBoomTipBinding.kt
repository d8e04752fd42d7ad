package ui

import android.view.LayoutInflater
import android.widget.TextView
import com.peltelin.driver.R

/** Hand-written view binding of hh_privilege_boom_tip (one tip line of a privilege row). */
class PrivilegeBoomTipBinding private constructor(val root: TextView) {
    val tvTip: TextView = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            PrivilegeBoomTipBinding(inflater.inflate(R.layout.hh_privilege_boom_tip, null, false) as TextView)
    }
}
