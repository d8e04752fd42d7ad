/*
 * Supplies LocationReportBusinessService as a ValueSupplier, so callers get whatever getInstance()
 * returns at call time, not a stored reference.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService
import lambdas.ValueSupplier

internal object LocReportServiceSupplier : ValueSupplier<LocationReportBusinessService> {
    override fun invoke(): LocationReportBusinessService = LocationReportBusinessService.getInstance()
}
