/*
 * The setters only store the header, footer, style and providers, and onCreateView reads them
 * once, so they must be called before the view is created. onCreateView builds one PickerView per
 * provider, passing each provider the list the previous one produced. confirmSelection and
 * getSelectedIndexes then read those views. Subclasses receive the result in notifySelection and
 * may resize the wheel area through adjustPickerHeight.
 */
package pickerdialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.peltelin.driver.R

/**
 * A bottom dialog of wheel columns, one per data provider, between a header and a footer view.
 * Column i shows provider i's items (given column i-1's items); confirmSelection reports the
 * selected item and index of each column to notifySelection.
 */
abstract class BasePickerDialog<T> : DialogFragment() {
    private var headerView: View? = null
    private var footerView: View? = null
    private var style: PickerDialogStyle? = null
    /**
     * Stays empty unless setDataProviders is called; the dialog then has no columns and
     * getSelectedIndexes returns an empty array.
     */
    private var providers: Array<out PickerDataProvider<T>> = emptyArray()

    lateinit var rootView: View
        private set
    /**
     * Null until onCreateView runs, so confirmSelection does nothing before then.
     */
    var pickerViews: List<PickerView<T>>? = null
        private set

    fun setHeaderView(view: View) {
        headerView = view
    }

    fun setFooterView(view: View) {
        footerView = view
    }

    fun setStyle(style: PickerDialogStyle) {
        this.style = style
    }

    fun setDataProviders(providers: Array<out PickerDataProvider<T>>) {
        this.providers = providers
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        rootView = inflater.inflate(R.layout.picker_dialog, container, false)
        // A backgroundResource of 0 keeps the layout's own background; top and bottom padding are
        // replaced, while left and right keep the layout's values.
        style?.let {
            if (it.backgroundResource != 0) rootView.setBackgroundResource(it.backgroundResource)
            rootView.setPadding(rootView.paddingLeft, it.paddingTop, rootView.paddingRight, it.paddingBottom)
        }
        headerView?.let { attach(rootView.findViewById(R.id.picker_header), it) }
        footerView?.let { attach(rootView.findViewById(R.id.picker_footer), it) }
        val columns = rootView.findViewById<LinearLayout>(R.id.time_picker)
        // Threads the lists through the columns: provider 0 receives null, provider 1 receives
        // provider 0's list, and so on.
        var previous: List<T>? = null
        pickerViews = providers.map { provider ->
            PickerView<T>(requireContext()).also { picker ->
                previous = provider.provide(previous).also { picker.setItems(it) }
                // Width 0 with weight 1 gives each column an equal share; three providers make
                // three columns of a third each.
                columns.addView(picker, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
            }
        }
        adjustPickerHeight()
        return rootView
    }

    private fun attach(parent: FrameLayout, child: View) {
        (child.parent as? ViewGroup)?.removeView(child)
        parent.addView(child)
    }

    /** Lets a subclass size the wheel area (R.id.time_picker) after the columns are added. */
    open fun adjustPickerHeight() {
        rootView.findViewById<View>(R.id.time_picker).requestLayout()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Before the views exist, this returns one 0 per provider.
     */
    fun getSelectedIndexes(): IntArray =
        pickerViews?.map { it.getSelectedIndex() }?.toIntArray() ?: IntArray(providers.size)

    fun confirmSelection() {
        val pickers = pickerViews ?: return
        // A column with an empty list has no selected item, so columnData can hold fewer entries
        // than columnIndex.
        notifySelection(pickers.mapNotNull { it.getSelectedItem() }.toMutableList(), getSelectedIndexes())
    }

    abstract fun notifySelection(columnData: MutableList<T>?, columnIndex: IntArray?)
}
