package com.kf.universal.pay.sdk.method.unionpay

/** Receives UnionPay's result: "success", "cancel", "fail" or null. */
interface IUPPayCallBack {
    fun onResult(result: String?)
}
