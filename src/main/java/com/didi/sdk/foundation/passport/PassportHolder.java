package com.didi.sdk.foundation.passport;

/** Holds the passport state the app sets for the signed-in driver: the running dispatch id. */
public final class PassportHolder {
    private static final PassportHolder INSTANCE = new PassportHolder();

    private volatile String runningDispatchId = "";

    private PassportHolder() {
    }

    public static PassportHolder getInstance() {
        return INSTANCE;
    }

    public void setRunningDispatchId(String id) {
        runningDispatchId = id == null ? "" : id;
    }

    public String getRunningDispatchId() {
        return runningDispatchId;
    }
}
