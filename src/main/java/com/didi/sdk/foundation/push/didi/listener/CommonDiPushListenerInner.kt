/*
 * Receives decoded common push messages, reads their recommendation type and text, and passes the
 * text to every registered MessageHandler whose getMsgType matches. Handlers come from two
 * sources: those found through ServiceLocator, added by a task posted from the constructor, and
 * those added or removed at runtime. Both kinds go into one set guarded by the instance lock. A
 * message that arrives before the posted task runs reaches only the runtime handlers.
 */
package com.didi.sdk.foundation.push.didi.listener

import app.push.MessageHandler
import com.didi.sdk.business.api.LogService
import com.didi.sdk.foundation.protobuf.CommonMsgReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener
import com.didi.sdk.tools.utils.Schedulers
import com.squareup.wire.Wire
import spi.ServiceLocator

internal class CommonDiPushListenerInner : AbsNormalDiPushListener<CommonMsgReq>() {

    companion object {
        const val TAG = "CommonPushMsgReceiver"
    }

    /**
     * A set, so adding the same handler twice keeps one entry, and that handler receives each
     * message once.
     */
    private val listeners = mutableSetOf<MessageHandler>()


    init {
        // Registers the listeners provided by the service locator as static listeners.
        Schedulers.post {
            val staticListeners = ServiceLocator.get(MessageHandler::class.java)
            addStaticListeners(staticListeners)
        }
    }

    override fun getPushMessageType(): PushMessageType = PushMessageType.kPushMessageTypeCommonMsgReq
    override fun getMsgType(): MsgType = MsgType.kMsgTypeAppPushMessageReq
    override fun getMessageClass(): Class<CommonMsgReq> = CommonMsgReq::class.java

    @Synchronized
    private fun addStaticListener(listener: MessageHandler) {
        LogService.getInstance().info(TAG, "添加CommonDiPush监听（静态注册）：${listener.javaClass.name}")
        listeners.add(listener)
    }

    @Synchronized
    private fun addStaticListeners(listeners: Iterable<MessageHandler>) {
        for (listener in listeners) {
            addStaticListener(listener)
        }
    }

    @Synchronized
    fun addListener(listener: MessageHandler) {
        LogService.getInstance().info(TAG, "添加CommonDiPush监听（动态注册）：${listener.javaClass.name}")
        listeners.add(listener)
    }

    @Synchronized
    fun addListeners(listeners: Iterable<MessageHandler>) {
        for (listener in listeners) {
            addListener(listener)
        }
    }

    @Synchronized
    fun removeListener(listener: MessageHandler) {
        LogService.getInstance().info(TAG, "移除CommonDiPush监听（动态注册）：${listener.javaClass.name}")
        // Removing a handler that is not in the set changes nothing, but the log line is still
        // written.
        listeners.remove(listener)
    }

    override fun handleMessage(wire: Wire, msg: CommonMsgReq) {
        val msgType = Wire.get(msg.recommond_type, CommonMsgReq.DEFAULT_RECOMMOND_TYPE)
        if (msgType != null) {
            // A missing message text becomes an empty string, so matching handlers are still
            // called.
            val content = Wire.get(msg.recommond_msg, "")
            dispatchMessage(msgType, content)
        }
    }

    private fun dispatchMessage(msgType: Int, content: String) {
        // Every listener whose type matches receives the same content, in set iteration order;
        // the set is read under the lock its writers hold.
        val listeners = synchronized(this) { listeners.filter { it.getMsgType() == msgType } }
        if (listeners.isEmpty()) {
            SpiDepsApi.warn(TAG, "No listener was found for common msg: $msgType")
            return
        }
        SpiDepsApi.info(TAG, "common push msg: $msgType $content")
        // The filtered list is a copy taken under the lock. Handlers therefore run outside it, so
        // other threads can change the set meanwhile, and those changes affect only later
        // messages.
        listeners.forEach { it.handleMessage(content) }
    }
}
