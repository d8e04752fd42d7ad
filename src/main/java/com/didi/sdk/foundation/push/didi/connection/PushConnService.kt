package com.didi.sdk.foundation.push.didi.connection

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.content.ContextCompat
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.RequestEnv
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.foundation.push.didi.notification.PushConnStateNotification
import com.didi.sdk.tpush.contrl.TPushManager

/**
 * The push connection's foreground service: started by start(), it opens the long connection to
 * the server (RequestEnv's base URL) and shows the connection state in its notification; each
 * state change comes back to it as a start with EXTRA_STATE.
 */
class PushConnService : Service() {
    private val notification = PushConnStateNotification()

    override fun onCreate() {
        super.onCreate()
        PushConnStateNotification.createChannel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.hasExtra(EXTRA_STATE) != true) {
            connect()
            DiPushCenter.dispatchConnectionState(intent?.getBooleanExtra(EXTRA_OFFLINE, false) ?: false)
        }
        notification.onStateChanged(intent?.getIntExtra(EXTRA_STATE, TPushManager.getInstance().state)
            ?: TPushManager.getInstance().state, this)
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        running = false
        super.onDestroy()
    }

    companion object {
        const val EXTRA_OFFLINE = "offline"
        const val EXTRA_STATE = "state"

        @Volatile
        private var running = false

        private val context: Context get() = BusinessApi.getInstance().appContext

        @JvmStatic
        fun start(isOffline: Boolean) {
            running = true
            ContextCompat.startForegroundService(context,
                Intent(context, PushConnService::class.java).putExtra(EXTRA_OFFLINE, isOffline))
        }

        @JvmStatic
        fun stop() {
            running = false
            context.stopService(Intent(context, PushConnService::class.java))
        }

        @JvmStatic
        fun connect() = TPushManager.getInstance().connect(RequestEnv.getInstance().baseUrl)

        @JvmStatic
        fun disconnect() = TPushManager.getInstance().disconnect()

        /** Opens the connection again when it is down. */
        @JvmStatic
        fun resume() {
            if (!TPushManager.getInstance().isConnected) connect()
        }

        /** Hands a connection state to the running service (nothing when it is not running). */
        @JvmStatic
        fun showState(context: Context, state: Int) {
            if (running) {
                ContextCompat.startForegroundService(context,
                    Intent(context, PushConnService::class.java).putExtra(EXTRA_STATE, state))
            }
        }
    }
}
