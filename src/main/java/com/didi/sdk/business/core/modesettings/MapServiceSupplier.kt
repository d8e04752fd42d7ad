/*
 * Supplies MapService as a ValueSupplier, fetching it from getInstance() anew on every invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.MapService
import lambdas.ValueSupplier

internal object MapServiceSupplier : ValueSupplier<MapService> {
    override fun invoke(): MapService = MapService.getInstance()
}
