/*
 * Wraps Logger.getInstance() in a function object; callers must handle null results.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.Logger

internal object LoggerProvider :() -> Logger?{
    override fun invoke(): Logger? {
        return Logger.getInstance()
    }
}
