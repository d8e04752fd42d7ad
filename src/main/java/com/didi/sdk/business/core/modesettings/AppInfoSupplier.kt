/*
 * Supplies AppInfo as a ValueSupplier, fetching it from getInstance() on every invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.AppInfo
import lambdas.ValueSupplier

internal object AppInfoSupplier : ValueSupplier<AppInfo> {
    override fun invoke(): AppInfo = AppInfo.getInstance()
}
