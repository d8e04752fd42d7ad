/*
 * Starts a transparent activity with the UnionPay order info and turns the result string that
 * activity reports into calls on the shared pay callback. pay() registers upCallback on
 * UnionPayTransparentActivity before starting it.
 */
package com.kf.universal.pay.sdk.method.unionpay

import android.content.Context
import android.content.Intent
import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo
import com.kf.universal.pay.sdk.method.model.UnionPayModel

class UnionPayMethod<T : PrepayInfo>(context: Context) : PayMethod(context) {

    private val upCallback: IUPPayCallBack = object : IUPPayCallBack {
        override fun onResult(result: String?) {
            // "success" completes the payment, "cancel" reports error code 1, and any other value,
            // null included, reports code 5, each with an empty message.
            when (result) {
                "success" -> mCallBack?.onComplete()
                "cancel" -> mCallBack?.onError(1, "")
                else -> mCallBack?.onError(5, "")
            }
        }
    }

    override fun getPayType(): Int {
        return 0
    }

    override fun getPayMethodId(): Int {
        return 209
    }

    override fun <T> isParamValid(payParam: T): Boolean {
        return true
    }

    override fun <T> canPay(payParam: T): Boolean {
        return true
    }

    override fun pay(payParam: PrepayInfo) {
        // Registered before startActivity so the result has a receiver.
        UnionPayTransparentActivity.setUpCallback(upCallback)
        val unionPayParams: UnionPayModel? = payParam.unionPayParams
        // Null when unionPayParams is absent; the intent then carries a null orderInfo extra.
        val orderInfo: String? = unionPayParams?.orderInfo

        val intent = Intent(mContext, UnionPayTransparentActivity::class.java)
        intent.putExtra("orderInfo", orderInfo)

        mContext.startActivity(intent)
    }
}
