/*
 * Holds the choose-order page's state as LiveData and runs its loads on an IO coroutine scope. The
 * scope is cancelled when the ViewModel is cleared. loadPage shows the global loading indicator
 * and marks loading before it launches. Both loads pass this ViewModel to loadSfcChooseOrderPage
 * and loadPreCancelTravelInfo. handleError shows a toast and posts the message for the page's
 * error view.
 */
package com.didi.sdk.business.core.sfc.chooseorder.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.api.ToastUtil
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCChooseOrderResponse
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCPreCancelTravelResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** The choose-order page of one trip, and the pre-cancel info shown before cancelling it. */
class SFCChooseOrderViewModel : ViewModel() {
    val loadingLiveData = MutableLiveData<Boolean>()
    val pageLiveData = MutableLiveData<SFCChooseOrderResponse.Page?>()
    val preCancelInfoLiveData = MutableLiveData<SFCPreCancelTravelResponse.TravelInfo?>()
    val errorLiveData = MutableLiveData<String?>()
    /**
     * SupervisorJob keeps one failed load from cancelling the other.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun loadPage(travelId: String) {
        LoadingHelper.instance().show()
        // Uses value, not postValue, so loadPage must be called on the main thread.
        loadingLiveData.value = true
        scope.launch { loadSfcChooseOrderPage(travelId, this@SFCChooseOrderViewModel) }
    }

    fun loadPreCancel(travelId: String) {
        scope.launch { loadPreCancelTravelInfo(travelId, this@SFCChooseOrderViewModel) }
    }

    /**
     * Stops any load still running when the ViewModel is cleared.
     */
    override fun onCleared() = scope.cancel()

    /** Shows the server's message and keeps it for the page's error state. */
    fun handleError(errmsg: String?) {
        ToastUtil.getInstance().showToast(errmsg)
        // postValue lets this be called from the IO threads the loads run on.
        errorLiveData.postValue(errmsg)
    }
}
