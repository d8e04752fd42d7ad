/*
 * Wraps ToastService.getInstance() in a no-argument function object whose result may be null.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.ToastService

internal object  ToastServiceProvider : () -> ToastService? {
    override fun invoke() : ToastService? {
        return ToastService.getInstance()
    }
}
