/*
 * Stores the activity data from an acts request in the view model state, or null on error or when
 * the body is null. Either way it then calls onLoadFinished.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class SfcIndexActsCallback(private val viewModel: SFCHomeViewModel) : NetRequestCallback<SFCActResponse> {
    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.state.acts = null
        viewModel.onLoadFinished()
    }

    override fun onReceiveResponse(id: String?, response: SFCActResponse?) {
        viewModel.state.acts = response?.data
        viewModel.onLoadFinished()
    }

}
