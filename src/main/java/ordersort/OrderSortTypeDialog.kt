/*
 * A single-column picker dialog for choosing an order sort type. The companion show() builds it
 * with a listener, wraps the list in a DataProvider and shows it. Confirm dismisses the dialog,
 * then calls confirmSelection. notifySelection passes the first column's item and index to the
 * listener. A selection requested while the dialog is not visible is kept in pendingSelectIndex
 * and applied in onViewCreated.
 */
package ordersort

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import buttonstyle.ButtonBackgroundHelper

import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.business.core.orderselector.model.OrderSelectorSortType
import com.didi.sdk.foundation.tools.getDimenPx
import com.didi.sdk.foundation.tools.getResString
import com.didi.sdk.foundation.tools.inflateLayout
import com.didi.sdk.tools.widgets.KfTextView

import pickerdialog.BasePickerDialog
import pickerdialog.PickerDataProvider
import pickerdialog.PickerDialogStyle

class OrderSortTypeDialog(
    private var selectedListener: OrderSortTypeDialog.SelectedListener? = null
): BasePickerDialog<OrderSelectorSortType>(), View.OnClickListener {

    /**
     * 记录待选中的索引
     * 弹窗弹出后拿到数据后设置选中的索引
     */
    private var pendingSelectIndex: Int? = null

    private val cancelBtn: KfTextView
    private val confirmBtn: KfTextView

    /**
     * The index in effect when the view was created; cancel restores it as the pending index.
     */
    private var currentSelectIndex: Int? = null

    init {
        // title
        val headerContentView = R.layout.hh_orderselector_layout_order_sort_type_dialog_header.inflateLayout()
        val title = headerContentView.findViewById<KfTextView>(R.id.titleView)
        title.text = getResString(R.string.hh_orderselector_pls_select_order_rank_type)
        setHeaderView(headerContentView)

        // bottom
        val footerContentView = R.layout.hh_orderselector_layout_reserve_picker_dialog_bottom.inflateLayout()
        cancelBtn = footerContentView.findViewById(R.id.cancelBtn)
        cancelBtn.setOnClickListener(this)
        ButtonBackgroundHelper.applyBackground(cancelBtn, R.drawable.hh_shape_bg_btn_normal, false, 3)

        confirmBtn = footerContentView.findViewById(R.id.confirmBtn)
        // This looks up the same view already held in confirmBtn and sets its text and click
        // handler.
        footerContentView.findViewById<KfTextView>(R.id.confirmBtn).apply {
            text = resources?.getString(R.string.confirm)
            setOnClickListener(this@OrderSortTypeDialog)
        }
        ButtonBackgroundHelper.applyBackground(confirmBtn, R.drawable.hh_shape_bg_btn_highlight, false, 3)
        setFooterView(footerContentView)

        setCancelable(true)

        // The custom style drops the top padding and sets a bottom padding from a dimension
        // resource.
        setStyle(PickerDialogStyle().apply {
            backgroundResource = R.drawable.hh_bg_intercept_dialog
            paddingTop = 0
            paddingBottom = getDimenPx(R.dimen._17_5_dp)
        })
    }

    override fun adjustPickerHeight() {
        // The picker container with id time_picker gets a fixed height before the base class
        // adjusts the picker height; if no such ViewGroup exists, nothing changes here.
        val timePicker: ViewGroup? = (rootView.findViewById<View>(R.id.time_picker) as? ViewGroup)
        timePicker?.layoutParams = timePicker?.layoutParams?.apply {
            height = getDimenPx(R.dimen._167_5_dp)
        }
        super.adjustPickerHeight()
    }

    private class DataProvider(
        val data: List<OrderSelectorSortType>
    ) : PickerDataProvider<OrderSelectorSortType> {

        /**
         * The argument is ignored, so the picker always shows the list given to setData.
         */
        override fun provide(list: List<OrderSelectorSortType>?): List<OrderSelectorSortType> {
            return data
        }
    }

    override fun notifySelection(columnData: MutableList<OrderSelectorSortType>?, columnIndex: IntArray?) {
        // Only the first column is read, and both arguments must be non-null because the !!
        // operator throws on null.
        selectedListener?.onItemSelected(columnData!![0], columnIndex!![0])
    }

    interface SelectedListener {
        fun onItemSelected(item: OrderSelectorSortType, index: Int): Any
    }

    override fun dismiss() {
        // Dismissal is attempted only while the dialog is attached and shown, and runCatching
        // swallows any exception thrown by the base dismiss.
        if (isAdded && !isHidden) {
            kotlin.runCatching {
                super.dismiss()
            }
        }
    }

    fun setData(data: List<OrderSelectorSortType>) {
        setDataProviders(arrayOf(DataProvider(data)))
    }

    fun setSelectedListener(selectedListener: SelectedListener? = null) {
        this.selectedListener = selectedListener
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.confirmBtn -> {
                dismiss()
                confirmSelection()
            }
            R.id.cancelBtn -> {
                // Scrolling is discarded on cancel. If the dialog opened at index 1 and the user
                // scrolled to 3, the next opening starts at 1 again.
                pendingSelectIndex = currentSelectIndex
                dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Outside taps do not close the dialog, while setCancelable(true) still allows cancelling.
        dialog?.setCanceledOnTouchOutside(false)

        pendingSelectIndex?.let {
            currentSelectIndex = it
            // The selection is posted so it runs after the picker views are laid out, and the
            // pending value is cleared only once it has been applied.
            view.post {
                setSelection(it)
                pendingSelectIndex = null
            }
        } ?: run {
           // With nothing pending, the picker's current first-column index becomes the baseline
           // for cancel.
           currentSelectIndex = getSelectedIndexes()[0]
        }
    }

    /**
     * 设置滚轮选中项
     */
    fun setSelection(selectIndex: Int) {
        if (isVisible && !isRemoving) {
            pickerViews?.forEach { picker ->
                picker.setSelectedIndex(selectIndex)
            }
        } else {
            // While the dialog is hidden or being removed, the index is only stored, and the next
            // onViewCreated applies it.
            pendingSelectIndex = selectIndex
        }
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            data: List<OrderSelectorSortType>,
            selectedListener: SelectedListener
        ): OrderSortTypeDialog {
            return OrderSortTypeDialog(selectedListener).also {
                it.setData(data)
                it.show(fragmentManager, "orderRankDialog")
            }
        }
    }
}
