/*
 * Passes order-list results to the view model together with the position they were requested for,
 * so handleOrderSuccess or handleOrderError updates that slot.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * 数据回调
 */
class BusinessOrderListCallback(val model: SFCMatchOrderListViewModel, val position: Int): NetRequestCallback<SFCOrderResponse> {
    override fun onReceiveError(id: String?, msg: BaseNetResponse?) {
        model.handleOrderError(position, msg)
    }

    override fun onReceiveResponse(id: String?, data: SFCOrderResponse?) {
        // A null response or a nonzero errno counts as failure, and the response itself is passed
        // on as the error.
        if (data != null && 0 == data.errno) {
            model.handleOrderSuccess(position, data)
        } else {
            model.handleOrderError(position, data)
        }
    }
}
