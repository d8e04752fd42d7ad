package com.didi.sdk.business.core.orderselector.model

/** One way to sort the order list; [name] is shown in the sort picker. */
data class OrderSelectorSortType(val type: Int, val name: String) {
    override fun toString() = name
}
