/*
 * Stand-in for the passport (sign-in) SDK's UserSession (com.didi.sdk.business.api.UserSession): reads the signed-in
 * driver that LoginApi holds.
 */
package com.didi.sdk.business.api;

public final class UserSession {
    private static final UserSession INSTANCE = new UserSession();

    private UserSession() {
    }

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return UserInfo.getInstance().getToken();
    }
}
