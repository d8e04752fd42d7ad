package com.kf.universal.pay.sdk.method.model

import com.google.gson.Gson

/** What the pay server prepares for each pay method of a bill. */
class PrepayInfo(
    var unionPayParams: UnionPayModel? = null,
    var monthPayParams: MonthPayModel? = null
)

/** UnionPay's order (its transaction number). */
class UnionPayModel(var orderInfo: String? = null)

/** The monthly-pay (Hebe) order; the pay method reads it back from its JSON. */
class MonthPayModel(
    var orderId: String? = null,
    var bizInfo: String? = null,
    var actualAmount: Long = 0,
    var contractInfo: String? = null
) {
    fun toJson(): String = Gson().toJson(this)
}

/** The offer to sign up for a quick-pay method shown under it. */
class SignGuideModel
