/*
 * Handles the index request result for the view model. A failure or an unusable body posts true to
 * the error LiveData, clears the stored index, posts null for the travel value and calls
 * onLoadFinished.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.google.gson.Gson

class SfcIndexCallback(private val viewModel: SFCHomeViewModel) : NetRequestCallback<SFCIndexResponse> {
    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.errorLiveData.postValue(true)
        viewModel.state.index = null
        viewModel.travelLiveData.postValue(null)
        viewModel.onLoadFinished()
    }

    override fun onReceiveResponse(id: String?, response: SFCIndexResponse?) {
        // A null body, a nonzero errno or missing data all go through onReceiveError, so each
        // failure gets the same cleanup.
        if (response == null || response.errno != 0 || response.data == null) {
            onReceiveError(id, response)
        } else {
            // Only save the index when its serialized content has changed
            if (Gson().toJson(viewModel.state.index) != Gson().toJson(response.data)) {
                // A null stored index serializes to the string null, so the first valid payload
                // always differs from it and gets saved.
                viewModel.saveSfcIndex(response)
            }
        }
    }

}
