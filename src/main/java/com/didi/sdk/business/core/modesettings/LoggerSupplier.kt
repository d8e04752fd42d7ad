/*
 * Supplies LogService as a ValueSupplier, fetching it from getInstance() on every invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.LogService
import lambdas.ValueSupplier

internal object LoggerSupplier : ValueSupplier<LogService> {
    override fun invoke(): LogService = LogService.getInstance()
}
