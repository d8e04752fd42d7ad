package com.peltelin.driver.order_serving.serving.ordercache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The driver's current orders by order id. */
public final class OrderCache {
    private static final OrderCache INSTANCE = new OrderCache();
    private final Map<String, Object> orders = new ConcurrentHashMap<>();

    public static OrderCache getInstance() {
        return INSTANCE;
    }

    public void putOrder(String oid, Object order) {
        orders.put(oid, order);
    }

    public void removeOrder(String oid) {
        orders.remove(oid);
    }

    /** null for an unknown or null id. */
    public Object getOrder(String oid) {
        return oid == null ? null : orders.get(oid);
    }
}
