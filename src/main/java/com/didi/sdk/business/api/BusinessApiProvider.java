/*
 * Every member returns the one BusinessApi singleton, so state set through any of these names is
 * shared with BusinessApi.getInstance().
 */
package com.didi.sdk.business.api;

/** Another name callers use for the business facade. */
public final class BusinessApiProvider {
    public static final BusinessApi instance = BusinessApi.instance;

    private BusinessApiProvider() {
    }

    public static BusinessApi get() {
        return BusinessApi.instance;
    }

    public static BusinessApi getInstance() {
        return BusinessApi.instance;
    }

    public static BusinessApi instance() {
        return BusinessApi.instance;
    }
}
