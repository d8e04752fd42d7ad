/*
 * Stand-in for UnionPay's pay page. No UnionPay service is reachable here, so it never pays: an
 * order without a transaction number fails, any other order is answered as cancelled.
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

public class PayActivity extends Activity {
    public static final String EXTRA_ORDER = "tn";
    public static final String EXTRA_MODE = "mode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String order = getIntent().getStringExtra(EXTRA_ORDER);
        String result = TextUtils.isEmpty(order) ? "fail" : "cancel";
        Log.i("UPPay", "order " + order + " (mode " + getIntent().getStringExtra(EXTRA_MODE) + "): " + result);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", result));
        finish();
    }
}
