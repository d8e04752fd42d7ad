/*
 * Wraps LocationService.getInstance() in a no-argument function object whose result may be null.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.LocationService

internal object LocationProvider : () -> LocationService? {
    override fun invoke(): LocationService? {
        return LocationService.getInstance()
    }
}
