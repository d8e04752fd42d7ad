/*
 * Stand-in for the passport (sign-in) SDK's UserApi (com.didi.sdk.business.api.UserApi): reads the signed-in
 * driver that LoginApi holds.
 */
package com.didi.sdk.business.api;

public final class UserApi {
    private static final UserApi INSTANCE = new UserApi();

    private UserApi() {
    }

    public static UserApi getInstance() {
        return INSTANCE;
    }

    public String getUid() {
        return UserInfo.getInstance().getUid();
    }

    public static UserInfo getUserInfo() {
        return UserInfo.getInstance();
    }
}
