/*
 * Supplies PermissionSwitchProvider as a ValueSupplier, deferring the getInstance() lookup until
 * each invoke instead of holding it.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.PermissionSwitchProvider
import lambdas.ValueSupplier

internal object PermissionSupplier : ValueSupplier<PermissionSwitchProvider> {
    override fun invoke(): PermissionSwitchProvider = PermissionSwitchProvider.getInstance()
}
