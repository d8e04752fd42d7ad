/*
 * Wraps RequestEnv.getInstance() in an invocable singleton, so it can be passed as a function.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.RequestEnv

internal object RequestEnvProvider : () -> RequestEnv? {
    override fun invoke(): RequestEnv? {
        return RequestEnv.getInstance()
    }
}
