/*
 * Stand-in for the passport (sign-in) SDK's Session (com.didi.sdk.business.api.Session): reads the signed-in
 * driver that LoginApi holds.
 */
package com.didi.sdk.business.api;

public final class Session {
    private static final Session INSTANCE = new Session();

    private Session() {
    }

    public static Session instance() {
        return INSTANCE;
    }

    public String getDriverId() {
        return UserInfo.getInstance().getId();
    }
}
