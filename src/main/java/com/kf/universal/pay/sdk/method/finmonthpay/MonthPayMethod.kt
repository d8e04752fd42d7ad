/*
 * Runs a payment through the HebeTask SDK. pay reads the order fields as JSON from the prepay
 * info's month-pay parameters. It then builds HebePayKfParams from the extra-params token and
 * fixed tracking and channel values, and starts the SDK flow on the constructor context. The SDK
 * callback maps success, cancel and error to dispatchResult with the matching ThirdPayResult code,
 * and notifies mCallBack only on success and error. The availability and support checks return
 * true for any channel response.
 */
package com.kf.universal.pay.sdk.method.finmonthpay

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.didi.sdk.business.api.ToastHelper
import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo
import com.kf.universal.pay.sdk.model.ThirdPayResult
import com.xiaojukeji.finance.hebe.HebePayKfParams
import com.xiaojukeji.finance.hebe.HebeTask
import com.xiaojukeji.finance.hebe.IHebeCallBack
import org.json.JSONException
import org.json.JSONObject

class MonthPayMethod(private val context: Context) : PayMethod(context) {
    override fun getPayMethodId(): Int {
        return 308
    }

    override fun getPayType(): Int {
        return 0
    }

    override fun <T> isAvailable(channelRes: T): Boolean {
        return true
    }

    override fun <T> isSupported(channelRes: T): Boolean {
        return true
    }

    override fun pay(payParam: PrepayInfo) {
        // These vals are declared before the try so they are surely assigned after it; the catch
        // returns, so reaching the builder means all four were read.
        val orderId: String
        val bizInfo: String
        val actualAmount: Long
        val contractInfo: String
        try {
            // Missing keys fall back to empty strings or 0, so only malformed or absent JSON aborts,
            // and then pay returns without notifying any callback.
            val jsonResp = JSONObject(payParam.monthPayParams?.toJson() ?: "")
            orderId = jsonResp.optString("orderId")
            bizInfo = jsonResp.optString("bizInfo")
            actualAmount = jsonResp.optLong("actualAmount")
            contractInfo = jsonResp.optString("contractInfo")
        } catch (e: JSONException) {
            e.printStackTrace()
            return
        }
        // A null extraParams hands a null token to the builder.
        val token = extraParams?.token
        val payParams = HebePayKfParams.Builder(token, orderId, bizInfo, actualAmount)
                .setUtmSource("pigApp")//来源
                .setUtmMedium("pigPay")
                .setUtmCampaign("checkstand")
                .setUtmContent("addNewCard")
                .setChannelId("6019602029272969")//支付方式channel id
                .setContractInfo(contractInfo)
                .build()
        // The constructor context has to be an Activity, or this cast throws.
        HebeTask.getInstance().pay(context as Activity, payParams, object : IHebeCallBack.PayCallBack {
            override fun onSuccess() {
                mCallBack?.onComplete()
                dispatchResult(ThirdPayResult.PAY_SUCCESS)
            }

            // Cancel only dispatches a result; mCallBack gets neither onComplete nor onFail.
            override fun onCancel() {
                dispatchResult(ThirdPayResult.PAY_CANCEL)
            }

            override fun onError(vararg messages: String) {
                notifyFailOnMainThread()
                dispatchResult(ThirdPayResult.PAY_FAIL)
                // Only the first message is shown; an empty vararg shows no toast.
                if (messages.isNotEmpty()) {
                    ToastHelper.showToast(context, messages[0])
                }
            }
        })
    }

    // Reports the failure to the callback on the main thread
    private fun notifyFailOnMainThread() {
        Handler(Looper.getMainLooper()).post {
            if (mCallBack != null) {
                mCallBack.onFail()
            }
        }
    }
}
