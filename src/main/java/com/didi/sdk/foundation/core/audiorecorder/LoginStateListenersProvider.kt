/*
 * Supplies a new, empty thread-safe set for login state change listeners. The set is a view over a
 * ConcurrentHashMap whose Boolean values only mark presence.
 */
package com.didi.sdk.foundation.core.audiorecorder

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

/**
 * @desc  存储登陆状态发生变化的监听的集合提供者
 */
@Suppress("KDocUnresolvedReference")
private object LoginStateListenersProvider : () -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener> {

    /**
     * Each call returns a distinct empty set, so two callers never share registrations. Iterating
     * while other threads add or remove listeners does not throw ConcurrentModificationException,
     * and a null listener is rejected with NullPointerException.
     */
    override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener> {
        return Collections.newSetFromMap(
            ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener, Boolean>()
        )
    }
}
