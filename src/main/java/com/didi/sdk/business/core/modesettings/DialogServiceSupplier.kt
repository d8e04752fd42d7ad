/*
 * Supplies DialogService as a ValueSupplier, fetching it from getInstance() anew on every invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.DialogService
import lambdas.ValueSupplier

internal object DialogServiceSupplier : ValueSupplier<DialogService> {
    override fun invoke(): DialogService = DialogService.getInstance()
}
