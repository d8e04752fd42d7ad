package com.sdk.poibase;

/** Gives the address pages the signed-in user's id. */
public interface UserInfoCallback {
    String getUid();
}
