package com.didi.sdk.business.core.orderselector.constants

/** Why the order selector asks for orders: opening the page, or refreshing it. */
enum class RequestScene {
    ENTER,
    REFRESH,
}
