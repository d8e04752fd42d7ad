/*
 * Keeps one eagerly created instance, reachable through getInstance or through a Supplier that
 * returns that same instance.
 */
package com.didi.sdk.business.core.orderselector.api;

import com.didi.sdk.business.api.NamedPages;

import java.util.function.Supplier;

/** The order-selector service: its pages and their names. */
public final class OrderSelectorBusinessService extends NamedPages {
    private static final OrderSelectorBusinessService INSTANCE = new OrderSelectorBusinessService();

    /**
     * Private, so INSTANCE stays the only instance.
     */
    private OrderSelectorBusinessService() {
    }

    public static OrderSelectorBusinessService getInstance() {
        return INSTANCE;
    }

    /**
     * For callers that take a Supplier; it yields the same object as getInstance.
     */
    public static Supplier<OrderSelectorBusinessService> get() {
        return () -> INSTANCE;
    }
}
