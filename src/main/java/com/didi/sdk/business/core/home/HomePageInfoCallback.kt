package com.didi.sdk.business.core.home

import com.didi.sdk.business.core.home.HHHomeRepository.PageCallback
import com.didi.sdk.business.core.home.HHHomeRepository.RequestHandler
import com.didi.sdk.business.core.home.model.HomePageInfo

class HomePageInfoCallback(private val callback: PageCallback?) : PageCallback {
    override fun onHomePageInfo(pageInfo: HomePageInfo) {
        // Clears the pending callback first. Any queued handler is then taken off the queue, run
        // once, and becomes the new pending callback.
        HHHomeRepository.sPendingCallback = null
        callback?.onHomePageInfo(pageInfo)
        val handler: RequestHandler? = HHHomeRepository.sPendingHandler
        if (handler != null) {
            HHHomeRepository.sPendingHandler = null
            handler.execute()
            HHHomeRepository.sPendingCallback = handler
        }
    }
}
