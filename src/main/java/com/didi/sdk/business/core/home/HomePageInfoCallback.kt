package com.didi.sdk.business.core.home

import com.didi.sdk.business.core.home.HHHomeRepository.PageCallback
import com.didi.sdk.business.core.home.HHHomeRepository.RequestHandler
import com.didi.sdk.business.core.home.model.HomePageInfo

class HomePageInfoCallback(private val callback: PageCallback?) : PageCallback {
    override fun onHomePageInfo(pageInfo: HomePageInfo) {
        // Clears the running handler first. Any queued handler is then taken off the queue, becomes
        // the new running handler, and is run once (in that order, so a run that ends at once
        // clears it again).
        HHHomeRepository.sRunningHandler = null
        callback?.onHomePageInfo(pageInfo)
        val handler: RequestHandler? = HHHomeRepository.sPendingHandler
        if (handler != null) {
            HHHomeRepository.sPendingHandler = null
            HHHomeRepository.sRunningHandler = handler
            handler.execute()
        }
    }
}
