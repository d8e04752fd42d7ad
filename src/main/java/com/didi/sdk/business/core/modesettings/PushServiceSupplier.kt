/*
 * Supplies PushService as a ValueSupplier, fetching it from getInstance() on every invoke.
 */
package com.didi.sdk.business.core.modesettings

import push.PushService
import lambdas.ValueSupplier

internal object PushServiceSupplier : ValueSupplier<PushService> {
    override fun invoke(): PushService = PushService.getInstance()
}
