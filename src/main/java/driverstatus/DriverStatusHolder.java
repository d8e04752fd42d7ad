package driverstatus;

/** The driver's listening status as the server last confirmed it (set by the online-state service). */
public final class DriverStatusHolder {
    private static final DriverStatusHolder INSTANCE = new DriverStatusHolder();

    private volatile boolean online;

    private DriverStatusHolder() {
    }

    public static DriverStatusHolder getInstance() {
        return INSTANCE;
    }

    public boolean isDriverOnline() {
        return online;
    }

    public void setDriverOnline(boolean online) {
        this.online = online;
    }
}
