/*
 * Supplies Passport as a ValueSupplier, fetching it from getInstance() on every invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.Passport
import lambdas.ValueSupplier

internal object PassportSupplier : ValueSupplier<Passport> {
    override fun invoke(): Passport = Passport.getInstance()
}
