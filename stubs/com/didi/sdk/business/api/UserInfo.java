/*
 * Stand-in for the passport (sign-in) SDK's user info (com.didi.sdk.business.api.UserInfo): the
 * signed-in driver that LoginApi holds; every field null while signed out.
 */
package com.didi.sdk.business.api;

public final class UserInfo {
    private static final UserInfo SIGNED_OUT = new UserInfo(null, null, null, null, null);

    private final String uid;
    private final String phone;
    private final String ticket;
    private final String token;
    private final String id;

    /** id is the driver id. */
    public UserInfo(String uid, String phone, String ticket, String token, String id) {
        this.uid = uid;
        this.phone = phone;
        this.ticket = ticket;
        this.token = token;
        this.id = id;
    }

    public static UserInfo getInstance() {
        UserInfo user = LoginApi.getUser();
        return user != null ? user : SIGNED_OUT;
    }

    public String getUid() {
        return uid;
    }

    public String getPhone() {
        return phone;
    }

    public String getTicket() {
        return ticket;
    }

    public String getToken() {
        return token;
    }

    public String getId() {
        return id;
    }
}
