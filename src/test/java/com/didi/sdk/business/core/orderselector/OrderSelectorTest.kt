/*
 * Robolectric tests for the order selector screen. One test checks which tab type gets an
 * InstantOrderListViewModel from OrderSelectorViewModelFactory. The other drives the sort dialog
 * through its wheel and its confirm and cancel buttons. Each activity is built with setup(), so it
 * is resumed before the tests touch its views. The dialog helper runs the fragment commit and the
 * main looper's queued work before looking up the dialog by its tag.
 */
package com.didi.sdk.business.core.orderselector

import android.os.Looper
import android.widget.NumberPicker
import androidx.lifecycle.ViewModelProvider
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.view.OrderSelectorActivity
import com.didi.sdk.business.core.orderselector.view.OrderSelectorViewModelFactory
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListViewModel
import ordersort.OrderSortTypeDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OrderSelectorTest {
    @Test
    fun selectorTabSharesTheOwnersViewModelOtherTabsHaveNone() {
        val activity = Robolectric.buildActivity(OrderSelectorActivity::class.java).setup().get()
        val factory = OrderSelectorViewModelFactory()
        val model = factory.getInstantListViewModel(OrderTabType.HH_SELECTOR, activity)
        // The HH_SELECTOR model is the same instance that ViewModelProvider(activity) returns, so
        // it is scoped to the owning activity rather than built by the factory.
        assertSame(ViewModelProvider(activity)[InstantOrderListViewModel::class.java], model)
        // A second call returns that same object, so repeated lookups never create a duplicate
        // model.
        assertSame(model, factory.getInstantListViewModel(OrderTabType.HH_SELECTOR, activity))
        // HH_RESERVE gets null, which is the "other tabs have none" half of the test.
        assertNull(factory.getInstantListViewModel(OrderTabType.HH_RESERVE, activity))
    }

    /**
     * The click only schedules the dialog. Pending transactions are executed and the looper is
     * idled so the tag lookup can find it. If it is absent, the cast throws and the test fails.
     */
    private fun openDialog(activity: OrderSelectorActivity): OrderSortTypeDialog {
        activity.sortButton.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag("orderRankDialog") as OrderSortTypeDialog
    }

    /**
     * The picker is taken as the first child of the time_picker group, so a layout change there
     * breaks this cast.
     */
    private fun OrderSortTypeDialog.wheel() = rootView.findViewById<android.view.ViewGroup>(R.id.time_picker).getChildAt(0) as NumberPicker

    @Test
    fun sortDialogConfirmReportsTheWheelAndCancelKeepsTheChoice() {
        val activity = Robolectric.buildActivity(OrderSelectorActivity::class.java).setup().get()
        var dialog = openDialog(activity)
        // The wheel offers three entries and starts on index 0.
        assertEquals(3, dialog.wheel().displayedValues.size)
        assertEquals(0, dialog.wheel().value)
        // Choosing index 2 and confirming dismisses the dialog and labels the button "Highest
        // fare", so index 2 maps to that text.
        dialog.wheel().value = 2
        dialog.rootView.findViewById<android.view.View>(R.id.confirmBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("orderRankDialog"))
        assertEquals("Highest fare", activity.sortButton.text)

        dialog = openDialog(activity)
        // Reopening shows index 2, so the confirmed choice is kept between openings.
        assertEquals(2, dialog.wheel().value)
        // Moving to index 1 and cancelling dismisses the dialog but leaves both the label and the
        // stored choice as they were.
        dialog.wheel().value = 1
        dialog.rootView.findViewById<android.view.View>(R.id.cancelBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("orderRankDialog"))
        assertEquals("Highest fare", activity.sortButton.text)
    }
}
