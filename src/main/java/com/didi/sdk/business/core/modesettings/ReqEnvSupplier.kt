/*
 * Supplies RequestEnv as a ValueSupplier, fetching it from getInstance() on every invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.RequestEnv
import lambdas.ValueSupplier

internal object ReqEnvSupplier : ValueSupplier<RequestEnv> {
    override fun invoke(): RequestEnv = RequestEnv.getInstance()
}
