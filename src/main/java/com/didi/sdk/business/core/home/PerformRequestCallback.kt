/*
 * Reports a city lookup back to a RequestHandler; onFailure only sets the handler's status to 8.
 */
package com.didi.sdk.business.core.home

import com.didi.sdk.business.api.CityRequest
import com.didi.sdk.business.core.home.HHHomeRepository.RequestHandler

class PerformRequestCallback(private val handler: RequestHandler) :
    CityRequest.Listener {
    override fun onFailure() {
        handler.status = 8
    }

    override fun onCityId(cityId: String) {
        // The city id itself is not read. A null pending value is replaced by Unit with status 8;
        // otherwise the counter is incremented and the same value is written back.
        var pending: Any? = handler.getPendingValue()
        if (pending == null) {
            handler.status = 8
            pending = Unit
        } else {
            handler.counter.incrementAndGet()
        }
        handler.setPendingValue(pending)
    }
}
