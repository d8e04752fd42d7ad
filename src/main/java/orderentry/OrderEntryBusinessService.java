/*
 * Holds one order-entry service object, created when the class loads. getInstance returns it, and
 * get hands the same object through a Supplier for callers that take one.
 */
package orderentry;

import com.didi.sdk.business.api.NamedPages;

import java.util.function.Supplier;

/** The order-entry service: its pages and their names. */
public final class OrderEntryBusinessService extends NamedPages {
    private static final OrderEntryBusinessService INSTANCE = new OrderEntryBusinessService();

    private OrderEntryBusinessService() {
    }

    public static OrderEntryBusinessService getInstance() {
        return INSTANCE;
    }

    public static Supplier<OrderEntryBusinessService> get() {
        return () -> INSTANCE;
    }
}
