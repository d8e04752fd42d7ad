/*
 * Supplies KvStorage as a ValueSupplier, fetching it from getInstance() on every invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.KvStorage
import lambdas.ValueSupplier

internal object KvStorageSupplier : ValueSupplier<KvStorage> {
    override fun invoke(): KvStorage = KvStorage.getInstance()
}
