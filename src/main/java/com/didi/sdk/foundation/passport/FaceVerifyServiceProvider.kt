/*
 * Wraps FaceVerifyService.getInstance() in an invocable singleton, so it can be passed as a
 * nullable-returning function.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.FaceVerifyService

internal object FaceVerifyServiceProvider : () -> FaceVerifyService? {
    override fun invoke(): FaceVerifyService? {
        return FaceVerifyService.getInstance()
    }
}
