/*
 * Stand-in for the Hebe finance SDK's task (monthly pay). It records each request and checks it as
 * the SDK would before paying: no sign-in token, no order id or no amount is an error with its
 * message. No finance service is reachable here, so a valid request is never paid: it is answered
 * as cancelled.
 */
package com.xiaojukeji.finance.hebe;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class HebeTask {
    private static final HebeTask INSTANCE = new HebeTask();
    private final List<HebePayKfParams> requests = new ArrayList<>();

    private HebeTask() {
    }

    public static HebeTask getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, HebePayKfParams params, IHebeCallBack.PayCallBack callBack) {
        requests.add(params);
        if (TextUtils.isEmpty(params.token)) {
            callBack.onError("not signed in");
        } else if (TextUtils.isEmpty(params.orderId) || params.amount <= 0) {
            callBack.onError("invalid order: " + params.orderId + ", amount " + params.amount);
        } else {
            callBack.onCancel();
        }
    }

    /** The requests received so far, oldest first. */
    public List<HebePayKfParams> requests() {
        return new ArrayList<>(requests);
    }
}
