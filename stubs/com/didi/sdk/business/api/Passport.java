/*
 * Stand-in for the passport (sign-in) SDK's Passport (com.didi.sdk.business.api.Passport): reads the signed-in
 * driver that LoginApi holds.
 */
package com.didi.sdk.business.api;

public final class Passport {
    private static final Passport INSTANCE = new Passport();

    private Passport() {
    }

    public static Passport getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return UserInfo.getInstance().getUid();
    }
}
