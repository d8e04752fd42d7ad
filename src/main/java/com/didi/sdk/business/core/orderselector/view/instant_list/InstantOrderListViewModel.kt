package com.didi.sdk.business.core.orderselector.view.instant_list

import com.didi.sdk.business.core.orderselector.view.OrderSelectorActivity

/** The instant-order list's state, shared by the order selector screen and its dialogs. */
class InstantOrderListViewModel : OrderSelectorActivity.ListViewModelBase()
