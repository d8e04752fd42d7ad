/*
 * Supplies AppContext as a ValueSupplier, fetching it from getInstance() on every invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.AppContext
import lambdas.ValueSupplier

internal object ContextSupplier : ValueSupplier<AppContext> {
    override fun invoke(): AppContext = AppContext.getInstance()
}
