/*
 * Shows one button naming the chosen sort type of the instant-order tab. The model comes from
 * OrderSelectorViewModelFactory for HH_SELECTOR, so the chosen index is kept in the ViewModel and
 * not in the activity. A click opens OrderSortTypeDialog with the model's sort types, preset to
 * the current index. Picking an item writes its index to sortIndex, whose observer then renames
 * the button.
 */
package com.didi.sdk.business.core.orderselector.view

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.model.OrderSelectorSortType
import ordersort.OrderSortTypeDialog

/** The order selector: the instant-order tab with its sort choice (picked in OrderSortTypeDialog). */
class OrderSelectorActivity : FragmentActivity() {

    /** A tab list's state: the sort types offered and the one chosen (an index into them). */
    open class ListViewModelBase : ViewModel() {
        /**
         * sortIndex points into this list; for example, index 2 is Highest fare.
         */
        val sortTypes = listOf(
            OrderSelectorSortType(0, "Smart"),
            OrderSelectorSortType(1, "Nearest pickup"),
            OrderSelectorSortType(2, "Highest fare"),
        )
        /**
         * Starts at 0 (Smart), so the observer gives the button its first text as soon as the
         * activity starts.
         */
        val sortIndex = MutableLiveData(0)
    }

    /**
     * Set in onCreate; reading it earlier throws.
     */
    lateinit var sortButton: Button
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the factory returns null for this tab.
        val model = OrderSelectorViewModelFactory().getInstantListViewModel(OrderTabType.HH_SELECTOR, this)!!
        sortButton = Button(this)
        sortButton.setOnClickListener {
            OrderSortTypeDialog.show(supportFragmentManager, model.sortTypes, object : OrderSortTypeDialog.SelectedListener {
                // The button text is not set here; it changes through the sortIndex observer.
                override fun onItemSelected(item: OrderSelectorSortType, index: Int): Any {
                    model.sortIndex.value = index
                    return item
                }
            }).setSelection(model.sortIndex.value ?: 0)
        }
        // The index must be a position in sortTypes; any other value throws here.
        model.sortIndex.observe(this) { sortButton.text = model.sortTypes[it].name }
        setContentView(LinearLayout(this).apply { addView(sortButton) })
    }
}
