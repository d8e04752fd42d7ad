/*
 * Exposes the single car-status page registry, either directly or as a Supplier that returns that
 * same instance on every call.
 */
package carstatus;

import com.didi.sdk.business.api.NamedPages;

import java.util.function.Supplier;

/** The car-status service: its pages and their names. */
public final class CarStatusBusinessService extends NamedPages {
    private static final CarStatusBusinessService INSTANCE = new CarStatusBusinessService();

    private CarStatusBusinessService() {
    }

    public static CarStatusBusinessService getInstance() {
        return INSTANCE;
    }

    public static Supplier<CarStatusBusinessService> get() {
        return () -> INSTANCE;
    }
}
