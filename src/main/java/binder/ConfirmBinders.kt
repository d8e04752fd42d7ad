/*
 * Binds cars and seat counts of a confirm-selection list to text chips that share one holder.
 * ChipHolder builds a padded TextView in code and paints it from three flags on each bind.
 * CarViewBinder and SeatViewBinder choose those flags and pass taps to the callback given at
 * construction. A seat chip's enabled state comes from its number compared with maxDisableCount,
 * and a disabled chip ignores taps.
 */
package binder

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import items.ConfirmSelectItem
import me.drakeet.multitype.ItemViewBinder

/** A selectable chip: orange when selected, grey text when disabled. */
class ChipHolder(val view: TextView) : RecyclerView.ViewHolder(view) {
    fun show(text: CharSequence?, selected: Boolean, enabled: Boolean) {
        view.text = text
        view.isEnabled = enabled
        view.isSelected = selected
        // Disabled wins over selected for the text colour: a disabled but selected chip gets grey
        // text and still the orange background from the next line.
        view.setTextColor(if (!enabled) Color.parseColor("#CCCCCC") else if (selected) Color.WHITE else Color.parseColor("#333333"))
        view.setBackgroundColor(if (selected) Color.parseColor("#FA6528") else Color.parseColor("#F5F5F5"))
    }

    companion object {
        fun create(parent: ViewGroup): ChipHolder {
            // Converts 10dp to pixels; at density 3.0 this gives 30 px on every side.
            val pad = (10 * parent.resources.displayMetrics.density).toInt()
            val view = TextView(parent.context).apply { gravity = Gravity.CENTER; setPadding(pad, pad, pad, pad) }
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return ChipHolder(view)
        }
    }
}

/** One car of the driver's cars; a tap selects it. */
class CarViewBinder(private val onClick: (ConfirmSelectItem.Car) -> Unit) : ItemViewBinder<ConfirmSelectItem.Car, ChipHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = ChipHolder.create(parent)

    override fun onBindViewHolder(holder: ChipHolder, item: ConfirmSelectItem.Car) {
        // Cars are never disabled. The selected look follows item.isSelected, so a tap changes it
        // only after the caller updates the item and rebinds.
        holder.show(item.carItem.displayName, item.isSelected, true)
        holder.view.setOnClickListener { onClick(item) }
    }
}

/**
 * One seat count; counts up to [maxDisableCount] cannot be taken (that many seats are already
 * booked), so a tap on them does nothing.
 */
class SeatViewBinder(private val maxDisableCount: Int, private val onClick: (ConfirmSelectItem.Seat) -> Unit) :
    ItemViewBinder<ConfirmSelectItem.Seat, ChipHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = ChipHolder.create(parent)

    override fun onBindViewHolder(holder: ChipHolder, item: ConfirmSelectItem.Seat) {
        // The comparison is strict: with maxDisableCount 2, counts 1 and 2 are disabled and 3 is
        // the first that can be tapped.
        val enabled = item.number > maxDisableCount
        holder.show(holder.view.resources.getString(com.didi.sdk.business.core.sfc.R.string.hh_sfc_travel_confirm_info_seat_template, item.number),
            item.isSelected, enabled)
        // The listener is set on every bind, including disabled ones. This replaces any listener
        // left from a recycled row, so a disabled chip never forwards an older item.
        holder.view.setOnClickListener { if (enabled) onClick(item) }
    }
}
