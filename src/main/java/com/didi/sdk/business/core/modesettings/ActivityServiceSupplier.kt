/*
 * Supplies the ActivityService as a ValueSupplier, calling getInstance() on every invoke rather
 * than caching a reference.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.ActivityService
import lambdas.ValueSupplier

internal object ActivityServiceSupplier : ValueSupplier<ActivityService> {
    override fun invoke(): ActivityService = ActivityService.getInstance()
}
