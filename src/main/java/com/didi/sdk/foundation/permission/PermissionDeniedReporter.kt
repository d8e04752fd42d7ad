package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.PermissionApi
import com.didi.sdk.business.api.TrackApi

/** Tracks a denied runtime permission request: its code and permissions. */
object PermissionDeniedReporter {
    const val EVENT_ID = "permission_denied"

    @JvmStatic
    fun report(request: PermissionApi.Request) {
        TrackApi.getInstance().track(
            EVENT_ID,
            mapOf("request_code" to request.requestCode, "permissions" to request.permissions.joinToString(","))
        )
    }
}
