package driverstatus;

import com.didi.sdk.business.api.NamedPages;

import java.util.function.Supplier;

/**
 * The driver's listening status as the server last confirmed it (set by the online-state service),
 * and the pages of the driver-status area with their names.
 */
public final class DriverStatusHolder extends NamedPages {
    private static final DriverStatusHolder INSTANCE = new DriverStatusHolder();

    private volatile boolean online;

    private DriverStatusHolder() {
    }

    public static DriverStatusHolder getInstance() {
        return INSTANCE;
    }

    public static Supplier<DriverStatusHolder> get() {
        return () -> INSTANCE;
    }

    public boolean isDriverOnline() {
        return online;
    }

    public void setDriverOnline(boolean online) {
        this.online = online;
    }
}
