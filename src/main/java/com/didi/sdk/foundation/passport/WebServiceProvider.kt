/*
 * Wraps WebService.getInstance() in a function object; each invoke call looks it up again.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.WebService

internal object WebServiceProvider :() -> WebService?{
    override fun invoke(): WebService? {
        return WebService.getInstance()
    }
}
