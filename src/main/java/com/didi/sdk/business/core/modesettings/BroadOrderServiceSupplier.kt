/*
 * Supplies the broad-order BroadOrderBusinessService as a ValueSupplier, fetching it from
 * getInstance() anew on each invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService
import lambdas.ValueSupplier

internal object BroadOrderServiceSupplier : ValueSupplier<BroadOrderBusinessService> {
    override fun invoke(): BroadOrderBusinessService = BroadOrderBusinessService.getInstance()
}
