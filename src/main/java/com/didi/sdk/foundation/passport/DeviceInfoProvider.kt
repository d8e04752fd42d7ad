/*
 * Wraps DeviceInfo.getInstance() in a no-argument function object whose result may be null.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.DeviceInfo

internal object DeviceInfoProvider : () -> DeviceInfo? {
    override fun invoke(): DeviceInfo? {
        return DeviceInfo.getInstance()
    }
}
