/*
 * Routes unified push payloads to receivers by the payload's integer "type" field. Receivers found
 * through the SPI loader are added when the object is built, and others can be added or removed at
 * run time. Each receiver is filed under every type it targets. Dispatch copies the matching
 * receivers under the object's lock, then delivers outside it.
 */
package com.didi.sdk.foundation.push.didi.listener

import androidx.collection.ArrayMap
import app.push.MessageReceiver
import app.message.DmcMessage
import spi.SpiLoader
import com.didi.sdk.business.api.LogService
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.listener.base.HhAbsNormalDiPushListener
import com.didi.sdk.tools.utils.Schedulers
import java.util.LinkedHashSet
import org.json.JSONObject

class HhDmcDiPushListenerInner : HhAbsNormalDiPushListener() {

    /**
     * Guarded by this object's lock. Each LinkedHashSet keeps registration order, and a receiver
     * registered twice is stored once.
     */
    private val listenersByType = ArrayMap<Int, MutableSet<MessageReceiver<*>>>()

    override fun getMessageType(): Int {
        return PushMessageType.kPushMessageTypeUnifyReq.value
    }

    @Synchronized
    private fun registerStaticListeners(handlers: Iterable<MessageReceiver<*>>) {
        handlers.forEach(this::registerStaticListener)
    }

    @Synchronized
    private fun registerStaticListener(listener: MessageReceiver<*>) {
        LogService.logger().info(TAG,
            "添加HhDmcDiPush监听（静态注册）：${listener::class.java.name}"
        )
        for (msgType in listener.getTargetMsgTypes()) {
            listenersByType.getOrPut(msgType) { LinkedHashSet() }.add(listener)
        }
    }

    @Synchronized
    fun registerListeners(handlers: Iterable<MessageReceiver<*>>) {
        handlers.forEach(this::registerListener)
    }

    @Synchronized
    fun registerListener(listener: MessageReceiver<*>) {
        LogService.logger().info(TAG,
            "添加HhDmcDiPush监听（动态注册）：${listener::class.java.name}"
        )
        for (msgType in listener.getTargetMsgTypes()) {
            listenersByType.getOrPut(msgType) { LinkedHashSet() }.add(listener)
        }
    }

    @Synchronized
    fun unregisterListener(listener: MessageReceiver<*>) {
        LogService.logger().info(TAG,
            "移除HhDmcDiPush监听（动态注册）：${listener::class.java.name}"
        )
        for (msgType in listener.getTargetMsgTypes()) {
            // A set left empty stays in the map, so dispatch to that type finds no receivers.
            listenersByType[msgType]?.remove(listener)
        }
    }

    override fun dispatchData(data: JSONObject?) {
        if (data != null) {
            // The payload goes to the receivers listed under its type, each once.
            val listeners = synchronized(this) { listenersByType[data.optInt("type")]?.toList() }
            listeners?.forEach { deliverToListener(it, data) }
        }
    }

    private fun <T> deliverToListener(listener: MessageReceiver<T>, json: JSONObject) {
        // Errors from building the message or from onReceived are logged here, so later receivers
        // still get the payload.
        try {
            val message = DmcMessage(json, listener)
            listener.onReceived(message)
        } catch (e: Exception) {
            SpiDepsApi.logError(
                TAG,
                "Failed to parse dmc msg body. ${e.localizedMessage}"
            )
        }
    }

    companion object {
        private const val TAG = "HhDmcDiPushListenerInner"
    }

    /**
     * This runs after listenersByType is set, because property initializers and init blocks run in
     * declaration order.
     */
    init{
        // Register the receivers found through the SPI loader.
        Schedulers.execute {
            val serviceLoader = SpiLoader.load(MessageReceiver::class.java)
            registerStaticListeners(serviceLoader)
        }
    }
}
