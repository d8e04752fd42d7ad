/*
 * Supplies a new, empty thread-safe set for online state change listeners. The set is a view over
 * a ConcurrentHashMap, and membership is decided by each listener's equals and hashCode.
 */
package com.didi.sdk.foundation.core.audiorecorder

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

/**
 * @desc  存储上线状态发生变化的监听的集合提供者
 */
@Suppress("KDocUnresolvedReference")
private object OnlineStateListenersProvider : () -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener> {

    /**
     * Each call returns its own empty set. Iteration is weakly consistent: it may or may not see
     * listeners added or removed meanwhile, but it never throws ConcurrentModificationException. A
     * null listener throws NullPointerException.
     */
    override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener> {
        return Collections.newSetFromMap(
            ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener, Boolean>()
        )
    }
}
