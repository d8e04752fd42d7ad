package com.kf.universal.pay.biz.model

import com.kf.universal.pay.sdk.method.model.PrepayInfo

/**
 * The pay page's bill as the pay server sends it: the total to pay (cents), the fee and deduction
 * rows, the tip, the goods card on offer and what each pay method needs.
 */
class UniversalViewModel(
    var totalFee: Long = 0,
    var tip: String? = null,
    var items: List<TotalFeeItem> = emptyList(),
    var goodsCardType: Int = 0,
    var goodsCardTitle: String? = null,
    var prepay: PrepayInfo? = null
) {
    /** One row: a deduction (channel 119 times card, 177 add-on, ...) and its state (1: on). */
    class TotalFeeItem(
        var channelId: Int = 0,
        var title: String? = null,
        var fee: Long = 0,
        var deductionURL: String? = null,
        var status: Int = 0,
        var couponId: String? = null,
        var deductionId: String = "",
        var isShowDeductionCheckbox: Boolean = false,
        var deductionStatus: Int = 0
    )
}
