package com.didi.sdk.business.api;

/** The outcome of an asynchronous call: onSuccess or onFail, then always onFinally. */
public interface Callback<T> {
    void onSuccess(T result);

    void onFail(int code, String err);

    void onFinally();
}
