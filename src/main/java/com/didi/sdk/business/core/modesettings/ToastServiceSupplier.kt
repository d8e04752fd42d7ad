/*
 * Supplies ToastService as a ValueSupplier, fetching it from getInstance() anew on every invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.ToastService
import lambdas.ValueSupplier

internal object ToastServiceSupplier : ValueSupplier<ToastService> {
    override fun invoke(): ToastService = ToastService.getInstance()
}
