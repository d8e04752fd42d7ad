package com.kf.universal.pay.sdk.method.internal;

import android.content.Context;

import com.kf.universal.pay.sdk.method.model.PrepayInfo;

/**
 * One way to pay on the cashier (balance, UnionPay, monthly pay...). A subclass starts its payment
 * in pay() and reports on mCallBack; dispatchResult hands a third-party result (ThirdPayResult) to
 * the page's result listener. Java, so that subclasses may take pay's info as nullable or not and
 * read mCallBack after a null check.
 */
public abstract class PayMethod {
    /** How a payment ended: paid, an error with a code (1: cancelled by the user), or failed. */
    public interface CallBack {
        void onComplete();

        void onError(int code, String message);

        void onFail();
    }

    public interface ResultListener {
        void onResult(int payMethodId, int result);
    }

    /** What the page adds to each payment: the signed-in user's token. */
    public static class ExtraParams {
        public final String token;

        public ExtraParams(String token) {
            this.token = token;
        }
    }

    protected final Context mContext;
    protected CallBack mCallBack;
    protected ExtraParams extraParams;
    private ResultListener resultListener;

    public PayMethod(Context context) {
        mContext = context;
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public void setExtraParams(ExtraParams extraParams) {
        this.extraParams = extraParams;
    }

    public void setResultListener(ResultListener listener) {
        resultListener = listener;
    }

    public abstract int getPayMethodId();

    public abstract int getPayType();

    public abstract void pay(PrepayInfo info);

    protected void dispatchResult(int result) {
        if (resultListener != null) {
            resultListener.onResult(getPayMethodId(), result);
        }
    }

    /** The page shows a method only when it is available and supported for the channel. */
    public <T> boolean isAvailable(T channelRes) {
        return channelRes != null;
    }

    public <T> boolean isSupported(T channelRes) {
        return channelRes != null;
    }

    /** The page pays only when the params are valid and the method can pay with them. */
    public <T> boolean isParamValid(T payParam) {
        return payParam != null;
    }

    public <T> boolean canPay(T payParam) {
        return payParam != null;
    }
}
