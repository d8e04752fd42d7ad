/*
 * Stand-in for the UnionPay SDK's entry (com.unionpay.UPPayAssistEx). The real SDK opens UnionPay's
 * pay page for result; this one opens its stand-in page (uppay.PayActivity), which cannot pay
 * and answers unpaid. The result reaches the caller's onActivityResult as "pay_result".
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public final class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;
    public static final int REQUEST_CODE = 10;

    private UPPayAssistEx() {
    }

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        Intent intent = new Intent(activity, PayActivity.class)
                .putExtra(PayActivity.EXTRA_ORDER, orderInfo)
                .putExtra(PayActivity.EXTRA_MODE, mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return PLUGIN_VALID;
    }
}
