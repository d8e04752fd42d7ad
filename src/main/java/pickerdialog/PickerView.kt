/*
 * A NumberPicker whose range 0..size-1 maps onto the list's items, with no wrap-around.
 */
package pickerdialog

import android.content.Context
import android.widget.NumberPicker

/** One wheel column of a picker dialog, showing its items by toString(). */
class PickerView<T>(context: Context) : NumberPicker(context) {
    var items: List<T> = emptyList()
        private set

    fun setItems(data: List<T>) {
        items = data
        // Cleared before the range changes, because NumberPicker rejects labels shorter than the
        // new range.
        displayedValues = null
        minValue = 0
        // An empty list still gets the range 0..0, shown with one blank label, and getSelectedItem
        // returns null.
        maxValue = maxOf(data.size - 1, 0)
        displayedValues = if (data.isEmpty()) arrayOf("") else data.map { it.toString() }.toTypedArray()
        wrapSelectorWheel = false
    }

    fun setSelectedIndex(index: Int) {
        value = index.coerceIn(minValue, maxValue)
    }

    fun getSelectedIndex(): Int = value

    fun getSelectedItem(): T? = items.getOrNull(value)
}
