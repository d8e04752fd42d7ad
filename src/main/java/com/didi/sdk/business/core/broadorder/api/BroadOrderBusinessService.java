package com.didi.sdk.business.core.broadorder.api;

import com.didi.sdk.business.api.NamedPages;

import java.util.function.Supplier;

/** The broadcast-order service handed to the mode-settings SPI; it names the pages it owns. */
public final class BroadOrderBusinessService extends NamedPages {
    private static final BroadOrderBusinessService INSTANCE = new BroadOrderBusinessService();
    private final OrderCache orderCache = new OrderCache();

    private BroadOrderBusinessService() {
    }

    public static BroadOrderBusinessService getInstance() {
        return INSTANCE;
    }

    public static Supplier<BroadOrderBusinessService> get() {
        return () -> INSTANCE;
    }

    /** The order the driver has grabbed and holds now (none: null). */
    public OrderCache orderCache() {
        return orderCache;
    }

    public static final class OrderCache {
        private volatile Object order;

        public Object getOrder() {
            return order;
        }

        public void setOrder(Object order) {
            this.order = order;
        }
    }
}
