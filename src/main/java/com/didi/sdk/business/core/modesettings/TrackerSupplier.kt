/*
 * Supplies Tracker as a ValueSupplier, fetching it from getInstance() on every invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.Tracker
import lambdas.ValueSupplier

internal object TrackerSupplier : ValueSupplier<Tracker> {
    override fun invoke(): Tracker = Tracker.getInstance()
}
