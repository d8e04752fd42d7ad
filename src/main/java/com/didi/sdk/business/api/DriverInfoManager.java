package com.didi.sdk.business.api;

/** The signed-in driver's id as a number (0 when no driver or a non-numeric id). */
public final class DriverInfoManager {
    private static final DriverInfoManager INSTANCE = new DriverInfoManager();

    private DriverInfoManager() {
    }

    public static DriverInfoManager getInstance() {
        return INSTANCE;
    }

    public long getId() {
        try {
            return Long.parseLong(UserInfo.getInstance().getId());
        } catch (RuntimeException e) {
            return 0L;
        }
    }
}
