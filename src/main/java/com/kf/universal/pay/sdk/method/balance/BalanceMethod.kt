/*
 * Defines a pay method that needs no outside step: pay at once reports completion to the callback,
 * and it counts as available and supported for any channel response.
 */
package com.kf.universal.pay.sdk.method.balance

import android.content.Context
import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo

class BalanceMethod(context: Context) : PayMethod(context) {

    override fun getPayMethodId(): Int {
        return 126
    }

    override fun getPayType(): Int {
        return 0
    }

    override fun pay(info: PrepayInfo?) {
        mCallBack?.onComplete()
    }

    override fun <T> isAvailable(channelRes: T) = true

    override fun <T> isSupported(channelRes: T) = true

}
