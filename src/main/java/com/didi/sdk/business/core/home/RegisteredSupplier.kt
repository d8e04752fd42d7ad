/*
 * Adapts a RequestHandler into a no-argument function that returns handler.checkRegistered() on
 * each call.
 */
package com.didi.sdk.business.core.home

import com.didi.sdk.business.core.home.HHHomeRepository.RequestHandler

class RegisteredSupplier(private val handler: RequestHandler) : () -> Boolean {
    override fun invoke(): Boolean = handler.checkRegistered()
}
