/*
 * Maps an order tab type to the list view model for that tab, built from a view model store owner.
 * Only the HH_SELECTOR tab has a resolver, so any other tab yields null.
 */
package com.didi.sdk.business.core.orderselector.view

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListViewModel

internal class OrderSelectorViewModelFactory {

    /**
     * The map is built on first use. Because the property is private, it keeps the anonymous
     * object's own type, so resolve returns InstantOrderListViewModel without a cast.
     */
    private val factories by lazy {
        mapOf(
            OrderTabType.HH_SELECTOR to object : ViewModelResolver {
                override fun resolve(owner: ViewModelStoreOwner): InstantOrderListViewModel {
                    // ViewModelProvider returns the instance already held in the owner's store if
                    // there is one, so repeated calls with the same owner share one view model.
                    return ViewModelProvider(owner)[InstantOrderListViewModel::class.java]
                }
            },
        )
    }

    fun getInstantListViewModel(
        tabType: OrderTabType,
        owner: ViewModelStoreOwner
    ): InstantOrderListViewModel? {
        // Returns null when the tab has no resolver.
        return factories[tabType]?.resolve(owner)
    }

    interface ViewModelResolver {
        fun resolve(owner: ViewModelStoreOwner): OrderSelectorActivity.ListViewModelBase?
    }
}
