/*
 * Adapts a RequestHandler into a no-argument function that returns handler.fetchDispatchId() on
 * each call.
 */
package com.didi.sdk.business.core.home

import com.didi.sdk.business.core.home.HHHomeRepository.RequestHandler

class DispatchIdSupplier(private val handler: RequestHandler) : () -> Int {
    override fun invoke(): Int = handler.fetchDispatchId()
}
