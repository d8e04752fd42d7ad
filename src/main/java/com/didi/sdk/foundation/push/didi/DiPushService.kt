/*
 * Implements the PushApi SPI by handing nearly every call to DiPushCenter, which holds the
 * listeners, the connection and the sending. Only two values live here: the registration token and
 * the enabled flag. The push state sits in the shared PushRegistry instance, so setPushState and
 * clearState are seen by anything else reading it. The send methods pass back the BigInteger id
 * that DiPushCenter returns. Broadcast receivers go to DiPushCenter's link notifications and are
 * removed through BroadcastUtil.
 */
package com.didi.sdk.foundation.push.didi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.push.ConnectionStateListener
import app.push.MessageHandler
import app.push.MessageReceiver
import app.push.PushApi
import app.push.PushState
import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.dpush.PushRecvDataManager
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tpush.IConnectionRspListener
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.squareup.wire.Message
import java.math.BigInteger
import push.PushRegistry

/** The app's push service (SPI PushApi), done by DiPushCenter. */
class DiPushService : PushApi {
    /**
     * A null token means not registered (see isRegistered). updateToken sets it, clearState clears
     * it, and getDeviceToken returns it whatever context or lng is passed.
     */
    @Volatile
    private var token: String? = null

    /**
     * Starts true. startPush and stopPush flip it, and isPushEnabled reports it.
     */
    @Volatile
    private var enabled = true

    override fun addCallback(callback: MessageReceiver<*>?) = DiPushCenter.addDmcPushListener(callback)
    override fun removeCallback(callback: MessageReceiver<*>?) = DiPushCenter.removeDmcPushListener(callback)
    override fun updateToken(token: String?) {
        this.token = token
    }

    override fun getPushState(): PushState? = PushRegistry.instance.pushState
    override fun setPushState(pushState: PushState) {
        PushRegistry.instance.pushState = pushState
    }

    override fun addMsgTypeListener(handler: MessageHandler?) = DiPushCenter.addCommonDiListener(handler)
    override fun removeMsgTypeListener(handler: MessageHandler?) = DiPushCenter.removeCommonDiListener(handler)
    override fun setConnectionListener(listener: IConnectionRspListener?) = DiPushCenter.addConnectionRspListener(listener)
    override fun removeConnectionListener(listener: IConnectionRspListener?) = DiPushCenter.removeConnectionRspListener(listener)
    override fun isConnected() = DiPushCenter.isConnected()
    override fun isRegistered() = token != null
    /**
     * This resets both the local token and the shared PushRegistry state.
     */
    override fun clearState() {
        token = null
        PushRegistry.instance.pushState = null
    }

    override fun isPushEnabled() = enabled
    override fun sendMessage(type: MsgType, data: Message): BigInteger = DiPushCenter.sendMsgType(type, data)
    override fun sendMessageByCode(code: Int, data: Message): BigInteger = DiPushCenter.sendMessage(code, data)
    override fun sendBinaryMessage(msgId: Int, binMsg: BinaryMsg): BigInteger = DiPushCenter.sendBinaryMsg(msgId, binMsg)
    override fun sendRawBytes(msgId: Int, rawBytes: ByteArray?): BigInteger? = DiPushCenter.sendBytes(msgId, rawBytes)
    /**
     * Disconnecting first drops any live connection before a new one is opened.
     */
    override fun reconnect() {
        DiPushCenter.disconnectPush()
        DiPushCenter.connectPush()
    }

    override fun connect() = DiPushCenter.connectPush()
    override fun disconnect() = DiPushCenter.disconnectPush()
    /**
     * Pausing drops the connection. resume() goes through resumePush instead of connectPush.
     */
    override fun pause() = DiPushCenter.disconnectPush()
    override fun resume() = DiPushCenter.resumePush()
    override fun destroy() = release()
    /**
     * The service is stopped before the connection is dropped. destroy() takes this same path.
     */
    override fun release() {
        DiPushCenter.stopPushService()
        DiPushCenter.disconnectPush()
    }

    /**
     * The flag is set before startPushOnLogin runs.
     */
    override fun startPush() {
        enabled = true
        DiPushCenter.startPushOnLogin()
    }

    override fun stopPush() {
        enabled = false
        DiPushCenter.stopPushService()
    }

    /** Auto reconnect is always on in this push SDK; turning it off stops the connection. */
    override fun setAutoReconnect(autoReconnect: Boolean) {
        // Passing true changes nothing.
        if (!autoReconnect) DiPushCenter.disconnectPush()
    }

    override fun setPushDataListener(listener: AbsPushRcvDataListener?) = DiPushCenter.addDiPushListener(listener)
    override fun removePushDataListener(listener: AbsPushRcvDataListener?) = DiPushCenter.removeDiPushListener(listener)
    override fun setMessageHandler(listener: ConnectionStateListener?) {
        DiPushCenter.addOnStartPushListener(listener)
    }

    override fun removeMessageHandler(handler: ConnectionStateListener?) {
        DiPushCenter.removeOnStartPushListener(handler)
    }

    /** A message handed over in an Intent (extras push_type, push_data) is delivered as if pushed. */
    override fun handleIntent(intent: Intent?) {
        // An Intent without a push_data byte array is ignored. A missing push_type is dispatched
        // as -1.
        val data = intent?.getByteArrayExtra(EXTRA_DATA) ?: return
        PushRecvDataManager.getInstance().dispatch(intent.getIntExtra(EXTRA_TYPE, -1), data)
    }

    override fun getDeviceToken(ctx: Context?, lng: String?): String? = token
    /**
     * Only true has an effect, resuming the push. false returns Unit.
     */
    override fun setHeartbeatEnabled(enable: Boolean) = if (enable) DiPushCenter.resumePush() else Unit
    override fun registerReceiver(receiver: BroadcastReceiver?) {
        // The same receiver is passed to both the online and the offline notification.
        DiPushCenter.notifyLinkOnline(receiver)
        DiPushCenter.notifyLinkOffline(receiver)
    }

    override fun unregisterReceiver(receiver: BroadcastReceiver?) = BroadcastUtil.unregisterReceiver(receiver)

    companion object {
        const val EXTRA_TYPE = "push_type"
        const val EXTRA_DATA = "push_data"
    }
}
