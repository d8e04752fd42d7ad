/*
 * Wraps KvStorage.getInstance() in a function object; each invoke call looks it up again.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.KvStorage

internal object KvStorageProvider : () -> KvStorage?{
    override fun invoke(): KvStorage? {
        return KvStorage.getInstance()
    }
}
