package com.didi.sdk.foundation.push.didi.connection

import android.content.Context
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.tpush.IConnectionRspListener

/** Takes the long connection's state changes to the push service's notification. */
class PushConnStateListener(private val context: Context) : IConnectionRspListener {
    override fun onConnectionStateChanged(state: Int) {
        SpiDepsApi.info("PushConnStateListener", "connection state = $state")
        PushConnService.showState(context, state)
    }
}
