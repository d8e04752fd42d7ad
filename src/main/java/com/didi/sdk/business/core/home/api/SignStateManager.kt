package com.didi.sdk.business.core.home.api

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import sfcsign.SignInfo

/**
 * The driver's SFC sign-up state from the server ("dGetSfcSignInfo"). Pages that show it register
 * while they are up; registering or [refresh] fetches it again.
 */
class SignStateManager private constructor() {
    class SignInfoResponse : BaseNetResponse() {
        var data: SignInfo? = null
    }

    private val signInfo = MutableLiveData<SignInfo?>()
    private val pages = LinkedHashSet<Fragment>()

    val signInfoLiveData: LiveData<SignInfo?> get() = signInfo

    fun register(page: Fragment) {
        if (pages.add(page)) refresh()
    }

    fun unregister(page: Fragment) {
        pages.remove(page)
    }

    /** A failed fetch keeps the last state. */
    fun refresh() {
        NetRequestManager.getInstance().request(NetParam.Builder().api("dGetSfcSignInfo").build(),
            object : NetRequestCallback<SignInfoResponse> {
                override fun onReceiveResponse(url: String?, response: SignInfoResponse?) {
                    signInfo.postValue(response?.data)
                }

                override fun onReceiveError(url: String?, response: BaseNetResponse?) {}
            })
    }

    companion object {
        private val INSTANCE = SignStateManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
