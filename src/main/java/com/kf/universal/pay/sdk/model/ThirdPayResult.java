package com.kf.universal.pay.sdk.model;

/** The outcome of a third-party payment, as pay methods dispatch it. */
public final class ThirdPayResult {
    public static final int PAY_SUCCESS = 1;
    public static final int PAY_CANCEL = 2;
    public static final int PAY_FAIL = 3;

    private ThirdPayResult() {
    }
}
