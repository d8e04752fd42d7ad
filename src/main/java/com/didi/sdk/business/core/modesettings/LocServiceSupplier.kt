/*
 * Supplies CityLocation as a ValueSupplier, fetching it from getInstance() anew on every invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.CityLocation
import lambdas.ValueSupplier

internal object LocServiceSupplier : ValueSupplier<CityLocation> {
    override fun invoke(): CityLocation = CityLocation.getInstance()
}
