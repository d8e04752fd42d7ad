/*
 * Wraps DialogService.getInstance() in a no-argument function object; callers must handle null
 * results.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.DialogService

internal object DialogServiceProvider :() -> DialogService?{
    override fun invoke(): DialogService? {
        return DialogService.getInstance()
    }
}
