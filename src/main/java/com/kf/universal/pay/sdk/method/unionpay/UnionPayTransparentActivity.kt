package com.kf.universal.pay.sdk.method.unionpay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.unionpay.UPPayAssistEx

/**
 * A see-through page hosting the UnionPay SDK: starts its payment with the "orderInfo" extra and
 * hands the "pay_result" it returns to the callback set before the start, then closes.
 */
class UnionPayTransparentActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            UPPayAssistEx.startPay(this, null, null, intent.getStringExtra("orderInfo"), MODE)
        }
    }

    @Deprecated("Activity result API of the platform")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val callback = upCallback
        upCallback = null
        callback?.onResult(data?.getStringExtra("pay_result"))
        finish()
    }

    companion object {
        /** UnionPay's mode: "00" pays for real. */
        private const val MODE = "00"
        private var upCallback: IUPPayCallBack? = null

        fun setUpCallback(callback: IUPPayCallBack?) {
            upCallback = callback
        }
    }
}
