package com.didi.sdk.business.core.sfc.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.api.LoadingManager
import com.didi.sdk.business.api.ToastUtil
import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz
import com.didi.sdk.business.core.sfc.home.model.SFCBusinessAreaResponse
import com.didi.sdk.business.core.sfc.home.model.SFCDestCountyResponse
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import model.TravelModel

/**
 * The match-order list (the home page's nearby orders, or the orders matching one trip): its
 * filter areas and counties and the orders of each tab, as cards ([TravelModel.Item]).
 */
class SFCMatchOrderListViewModel : ViewModel() {
    var travelId: String? = null
    val businessAreaLiveData = MutableLiveData<List<SFCBusinessAreaResponse.Area>?>()
    val destCountyLiveData = MutableLiveData<List<SFCDestCountyResponse.County>?>()
    /** The cards of each tab position; a failed tab keeps its last cards. */
    val ordersLiveData = MutableLiveData<Map<Int, List<TravelModel.Item>>>(emptyMap())
    val orderErrorLiveData = MutableLiveData<Int?>()

    fun loadFilters() {
        LoadingManager.getInstance().show()
        SFCHomeBiz.businessArea(travelId, BusinessAreaCallback(this))
        SFCHomeBiz.destCounty(travelId, DestCountyCallback(this))
    }

    fun loadOrders(position: Int) = SFCHomeBiz.orderList(travelId, position, BusinessOrderListCallback(this, position))

    fun handleOrderSuccess(position: Int, response: SFCOrderResponse) {
        val items = response.data?.orders.orEmpty().map { TravelModel.Item(it) }
        ordersLiveData.postValue(ordersLiveData.value.orEmpty() + (position to items))
    }

    fun handleOrderError(position: Int, response: BaseNetResponse?) {
        ToastUtil.getInstance().showToast(response?.errmsg)
        orderErrorLiveData.postValue(position)
    }
}
