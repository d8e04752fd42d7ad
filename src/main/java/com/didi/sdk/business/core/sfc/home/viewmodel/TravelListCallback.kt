/*
 * Writes the travel list from the response data into the view model state, or null on error or
 * when the body is null, and then calls onLoadFinished in both cases.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class TravelListCallback(private val viewModel: SFCHomeViewModel) : NetRequestCallback<SFCTravelResponse> {

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.state.travelList = null
        viewModel.onLoadFinished()
    }

    override fun onReceiveResponse(id: String?, response: SFCTravelResponse?) {
        viewModel.state.travelList = response?.data
        viewModel.onLoadFinished()
    }

}
