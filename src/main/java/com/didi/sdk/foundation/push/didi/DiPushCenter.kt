/*
 * Sends messages over the TPush connection, starts and stops that connection as login state
 * changes, and wires up receive and connection-state listeners. The send methods add the current
 * city and country to BinaryMsg payloads when a city id is known, pass the bytes to TPushManager,
 * and turn the 8-byte output buffer into a non-negative BigInteger. init should run before
 * startup, because it stores the connection listener, hooks login changes and registers all
 * built-in, service-loaded and PUSH_HANDLER-wrapped receive listeners. After that, login triggers
 * startPush, and logout stops the service and disconnects. Common and dmc handlers are each added
 * to both the plain and the Hh receiver, so either path reaches them.
 */
package com.didi.sdk.foundation.push.didi

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.util.Log
import com.didi.sdk.business.api.LogService
import com.didi.sdk.business.api.LoginApi
import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.dpush.PushRecvDataManager
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.connection.PushConnService
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener
import com.didi.sdk.foundation.push.didi.listener.CommonDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.DmcDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.HhCommonDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.HhDmcDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.push.PushLog
import com.didi.sdk.tpush.IConnectionRspListener
import com.didi.sdk.tpush.contrl.TPushManager
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.squareup.wire.Message
import com.squareup.wire.Wire
import java.math.BigInteger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import marker.MetadataMarker
import app.push.ConnectionStateListener
import app.push.MessageHandler
import app.push.MessageReceiver
import spi.ServiceLoader

object DiPushCenter : LoginApi.LoginStateListener {

    private const val TAG = "PushCenter -> "

    /**
     * Built from the application context in init, so no Activity is held. It stays null until init
     * runs, and addConnectionRspListener skips null.
     */
    @SuppressLint("StaticFieldLeak")
    private var connectionListener: PushConnStateListener? = null

    /**
     * The four built-in receivers are created on first use, either in loadListeners or when a
     * caller first registers a common or dmc handler.
     */
    private val commonPushListener: CommonDiPushListenerInner by lazy {
        CommonDiPushListenerInner()
    }

    private val commonPushListenerHh: HhCommonDiPushListenerInner by lazy {
        HhCommonDiPushListenerInner()
    }

    private val dmcPushListener: DmcDiPushListenerInner by lazy {
        DmcDiPushListenerInner()
    }

    private val dmcPushListenerHh: HhDmcDiPushListenerInner by lazy {
        HhDmcDiPushListenerInner()
    }

    /**
     * Fed by dispatchConnectionState. The set ignores duplicate adds, and each iteration runs over
     * a snapshot while other threads add or remove listeners.
     */
    private val onStartPushListeners = CopyOnWriteArraySet<ConnectionStateListener>()

    /**
     * Looked up once when the object is first used. A null result means listeners are registered
     * without wrapping.
     */
    private val PUSH_HANDLER: PushHandler? =
        ServiceLoader.load(PushHandler::class.java).get()

    // Each listener and the wrapper PUSH_HANDLER registered for it, so removal takes the wrapper off.
    private val wrappedListeners = ConcurrentHashMap<AbsPushRcvDataListener, AbsPushRcvDataListener>()

    // begin ->>>>>>>>>>>>>>>>>> 消息发送

    @JvmStatic
    fun sendMsgType(type: MsgType, msg: Message): BigInteger {
        // Enum types take the same path as raw type ids, so a BinaryMsg still gets its city fields
        // filled in.
        return sendMessage(type.value, msg)
    }

    @JvmStatic
    fun sendBytes(msgType: Int, bytes: ByteArray?): BigInteger? {
        var byteData = bytes
        val cityId = SpiDepsApi.cityId()
        // A negative city id means no city is known, and the bytes go out unchanged.
        if (cityId >= 0) {
            val binaryMsg: BinaryMsg? = try {
                // Bytes that don't parse as a BinaryMsg are sent as given, and the parse failure
                // is swallowed rather than thrown.
                Wire().parseFrom(bytes, BinaryMsg::class.java)
            } catch (e: Exception) {
                null
            }
            if (binaryMsg != null) {
                // Only type and payload are copied from the parsed message, and the location
                // fields come from the current values. With city id 12, the rebuilt message has
                // city_id 12 and location_cityid "12".
                byteData = BinaryMsg
                    .Builder()
                    .type(binaryMsg.type)
                    .payload(binaryMsg.payload)
                    .city_id(cityId.toLong())
                    .location_country(SpiDepsApi.locationCountry())
                    .location_cityid(cityId.toString())
                    .build()
                    .toByteArray()
            }
        }
        // TPushManager writes the 8-byte message id into this buffer.
        val out = ByteArray(8)
        TPushManager.getInstance().send(msgType, byteData, out)
        // A signum of 1 reads the normalized bytes as an unsigned magnitude, so an id whose top
        // bit is set still comes back positive.
        return BigInteger(1, SpiDepsApi.normalizeBytes(out))
    }

    @JvmStatic
    fun sendBinaryMsg(type: Int, msg: BinaryMsg): BigInteger {
        val out = ByteArray(8)

        val msgCityId = msg.city_id
        // Only a missing or default city id is replaced. A message that already carries city 5
        // skips this branch and is sent as it is.
        if (msgCityId == null || BinaryMsg.DEFAULT_CITY_ID == msgCityId) {
            val cityId = SpiDepsApi.cityId()
            // With no known city, the message falls through to the unchanged send below.
            if (cityId >= 0) {
                val realMsg = BinaryMsg
                    .Builder(msg)
                    .city_id(cityId.toLong())
                    .location_country(SpiDepsApi.locationCountry())
                    .location_cityid(cityId.toString())
                    .build()
                TPushManager.getInstance().send(type, realMsg.toByteArray(), out)
                return BigInteger(1, SpiDepsApi.normalizeBytes(out))
            }
        }

        TPushManager.getInstance().send(type, msg.toByteArray(), out)
        return BigInteger(1, SpiDepsApi.normalizeBytes(out))
    }

    @JvmStatic
    fun sendMessage(type: Int, msg: Message): BigInteger {
        // BinaryMsg goes through sendBinaryMsg so it can receive city fields. Any other Wire
        // message is serialized and sent without changes.
        if (msg is BinaryMsg) {
            return sendBinaryMsg(type, msg)
        }
        val out = ByteArray(8)
        TPushManager.getInstance().send(type, msg.toByteArray(), out)
        return BigInteger(1, SpiDepsApi.normalizeBytes(out))
    }

    // end <<<<<<<<<<<<<<<<<<<<<<<< 消息发送

    override fun onLoginStateChanged(isLogin: Boolean) {
        if (isLogin) {
            startPushOnLogin()
        } else {
            // Logout stops the push service first, then drops the connection.
            stopPushService()
            disconnectPush()
        }
    }

    fun init(context: Context) {
        // Must be set before loadListeners, which registers it with TPushManager.
        connectionListener = PushConnStateListener(context.applicationContext)
        SpiDepsApi.setLoginListener(this)
        // Debug environments log at Log.DEBUG, and all others pass 8 as the level.
        PushLog.setLevel(if (SpiDepsApi.isDebugEnv()) Log.DEBUG else 8)
        loadListeners()
    }

    fun startup() {
        SpiDepsApi.addLoginListener(this)
        // Starts push right away when a user is already logged in. When logged out, startPush just
        // returns.
        startPushOnLogin()
    }

    fun connectPush() {
        PushConnService.connect()
    }

    fun disconnectPush() {
        PushConnService.disconnect()
    }

    fun resumePush() {
        PushConnService.resume()
    }

    fun startPush(isOffline: Boolean) {
        // Push is not started while logged out; the call only logs and returns.
        if (!SpiDepsApi.isLogin()) {
            SpiDepsApi.logDebug(TAG, " startPush cancelled. (logout)")
            return
        }

        val isConnected = isConnected()
        SpiDepsApi.logDebug(TAG, " startPush. connected = $isConnected")
        // A live connection is left alone, so repeated calls don't restart it.
        if (isConnected) return

        // If starting with the given flag throws, one retry uses false. An exception from the
        // retry is swallowed too, so no start failure leaves this method.
        runCatching {
            PushConnService.start(isOffline)
        }.onFailure {
            // 启动失败时以 false 再试一次
            runCatching {
                PushConnService.start(false)
            }
        }
    }

    fun startPushOnLogin() {
        startPush(false)
    }

    fun stopPushService() {
        PushConnService.stop()
    }

    fun isConnected(): Boolean {
        return TPushManager.getInstance().isConnected
    }

    fun notifyLinkOnline(receiver: BroadcastReceiver?): Unit? {
        // Registers the receiver for the online link-state broadcast and returns null when no
        // receiver is given.
        return receiver?.let { BroadcastUtil.registerReceiver(it, "action_link_state_online") }
    }

    fun notifyLinkOffline(receiver: BroadcastReceiver?): Unit? {
        return receiver?.let { BroadcastUtil.registerReceiver(it, "action_link_state_offline") }
    }

    // begin ->>>>>>>>>>>>>>>>>> RecvListener

    @Suppress("DEPRECATION")
    private fun addRecvListener(listener: AbsPushRcvDataListener?) {
        // Null listeners are ignored.
        if (listener == null) return

        // 宿主可通过 PUSH_HANDLER 包装监听
        val registered = PUSH_HANDLER?.wrapListener(listener)?.also { wrappedListeners[listener] = it } ?: listener

        // When a handler exists, PushRecvDataManager only ever sees the wrapper, never the
        // original listener.
        PushRecvDataManager.getInstance().addListener(registered)
    }

    @Suppress("DEPRECATION")
    private fun removeRecvListener(listener: AbsPushRcvDataListener?) {
        if (listener != null) {
            // Falls back to the listener itself when no wrapper was recorded, which matches the
            // unwrapped add path.
            PushRecvDataManager.getInstance().removeListener(wrappedListeners.remove(listener) ?: listener)
        }
    }

    /**
     * Registers the four built-in receivers first, then service-loaded DiPushListeners that are
     * also AbsPushRcvDataListener, then every service-loaded AbsPushRcvDataListener, and finally
     * the connection listener from init plus the service-loaded ConnectionStateListeners.
     */
    private fun loadListeners() {
        addRecvListener(commonPushListener)
        addRecvListener(commonPushListenerHh)
        addRecvListener(dmcPushListener)
        addRecvListener(dmcPushListenerHh)
        ServiceLoader.load(DiPushListener::class.java).forEach {
            // DiPushListener implementations that are not AbsPushRcvDataListener are skipped,
            // because addRecvListener only takes the latter.
            if (it is AbsPushRcvDataListener) {
                LogService.logger().info(TAG, "添加DiPush监听（静态注册）：${it.javaClass.name}")
                addRecvListener(it)
            }
        }
        @Suppress("DEPRECATION")
        ServiceLoader.load(AbsPushRcvDataListener::class.java).forEach {
            addRecvListener(it)
        }

        addConnectionRspListener(connectionListener)
        ServiceLoader.load(ConnectionStateListener::class.java).forEach {
            addOnStartPushListener(it)
        }
    }

    /**
     * Mirrors loadListeners step for step, so each registration there has a matching removal here.
     */
    private fun unloadListeners() {
        removeRecvListener(commonPushListener)
        removeRecvListener(commonPushListenerHh)
        removeRecvListener(dmcPushListener)
        removeRecvListener(dmcPushListenerHh)
        ServiceLoader.load(DiPushListener::class.java).forEach {
            if (it is AbsPushRcvDataListener) {
                LogService.logger().info(TAG, "移除DiPush监听（静态注册）：${it.javaClass.name}")
                removeRecvListener(it)
            }
        }
        @Suppress("DEPRECATION")
        ServiceLoader.load(AbsPushRcvDataListener::class.java).forEach {
            removeRecvListener(it)
        }

        removeConnectionRspListener(connectionListener)
        ServiceLoader.load(ConnectionStateListener::class.java).forEach {
            removeOnStartPushListener(it)
        }
    }

    /**
     * 通用（common）消息监听注册。
     */
    fun addCommonDiListener(listener: MessageHandler?) {
        @Suppress("DEPRECATION")
        if (listener != null) {
            // The same handler goes to both common receivers, so it sees messages that arrive
            // through either one.
            commonPushListener.addListener(listener)
            commonPushListenerHh.addListener(listener)
        }
    }

    /**
     * 通用（common）消息监听反注册。
     */
    fun removeCommonDiListener(listener: MessageHandler?) {
        @Suppress("DEPRECATION")
        if (listener != null) {
            commonPushListener.removeListener(listener)
            commonPushListenerHh.removeListener(listener)
        }
    }

    /**
     * DiPush 监听动态注册。
     */
    fun addDiPushListener(listener: AbsPushRcvDataListener?) {
        if (listener != null) {
            LogService.logger().info(TAG, "添加DiPush监听（动态注册）：${listener.javaClass.name}")
        }
        // A null listener is passed on and ignored in addRecvListener; only non-null listeners are
        // logged.
        addRecvListener(listener)
    }

    /**
     * DiPush 监听动态反注册。
     */
    fun removeDiPushListener(listener: AbsPushRcvDataListener?) {
        if (listener != null) {
            LogService.logger().info(TAG, "移除DiPush监听（动态注册）：${listener.javaClass.name}")
        }
        removeRecvListener(listener)
    }

    /**
     * 业务（dmc）消息监听注册。
     */
    fun addDmcPushListener(listener: MessageReceiver<*>?) {
        if (listener != null) {
            // Registered with both dmc receivers, the same way common handlers are.
            dmcPushListener.registerListener(listener)
            dmcPushListenerHh.registerListener(listener)
        }
    }

    /**
     * 业务（dmc）消息监听反注册。
     */
    fun removeDmcPushListener(listener: MessageReceiver<*>?) {
        if (listener != null) {
            dmcPushListener.removeListener(listener)
            dmcPushListenerHh.unregisterListener(listener)
        }
    }

    /**
     * Hook found through ServiceLoader that lets the host replace each receive listener with its
     * own wrapper before registration. The wrapper returned for a listener is stored and later
     * used to unregister it.
     */
    @MetadataMarker
    interface PushHandler {

        fun handleListener(listener: AbsPushRcvDataListener)

        fun wrapListener(listener: AbsPushRcvDataListener): AbsPushRcvDataListener
    }

    // end <<<<<<<<<<<<<<<<<<<<<<<<< RecvListener

    // begin ->>>>>>>>>>>>>>>>>> ConnectionRspListener

    fun addConnectionRspListener(listener: IConnectionRspListener?) {
        if (listener != null) {
            // Null listeners are ignored, both here and on removal.
            TPushManager.getInstance().addConnectionRspListener(listener)
        }
    }

    fun removeConnectionRspListener(listener: IConnectionRspListener?) {
        if (listener != null) {
            TPushManager.getInstance().removeConnectionRspListener(listener)
        }
    }

    fun dispatchConnectionState(isOffline: Boolean) {
        // Every registered listener is told whether the connection is now offline, in the order
        // the listeners were added.
        for (listener in onStartPushListeners) {
            listener.onOfflineChanged(isOffline)
        }
    }

    fun addOnStartPushListener(listener: ConnectionStateListener?): Any {
        // Returns the set's Boolean result, which is false for a duplicate, or Unit when the
        // listener is null.
        return listener?.let { onStartPushListeners.add(it) } ?: Unit
    }

    fun removeOnStartPushListener(listener: ConnectionStateListener?): Any {
        // Returns true only if the listener was present, or Unit for null.
        return listener?.let { onStartPushListeners.remove(it) } ?: Unit
    }

    // end <<<<<<<<<<<<<<<<<<<<<<<<< ConnectionRspListener
}
