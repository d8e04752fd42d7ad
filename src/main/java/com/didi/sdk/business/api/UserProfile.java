package com.didi.sdk.business.api;

/** The signed-in driver's profile, read live from the sign-in SDK. */
public final class UserProfile {
    private static final UserProfile INSTANCE = new UserProfile();

    private UserProfile() {
    }

    public static UserProfile getInstance() {
        return INSTANCE;
    }

    public String getPhone() {
        return UserInfo.getInstance().getPhone();
    }
}
