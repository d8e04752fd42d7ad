package com.didi.sdk.business.core.orderselector.constants

/** What the driver did that caused an order request. */
enum class OperationType {
    PULL_DOWN,
    SWITCH_TAB,
    SORT,
}
