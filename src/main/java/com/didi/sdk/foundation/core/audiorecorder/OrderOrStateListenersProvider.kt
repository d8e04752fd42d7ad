/*
 * Supplies a new, empty concurrent set for listeners of order or state changes. The set is built
 * over a ConcurrentHashMap, so each distinct listener is held once and several threads may use it
 * together.
 */
package com.didi.sdk.foundation.core.audiorecorder

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

/**
 * @desc  存储订单或状态发生变化的监听的集合提供者
 */
@Suppress("KDocUnresolvedReference")
private object OrderOrStateListenersProvider : () -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener> {

    /**
     * Each call gives a separate set with no shared state. A listener can be removed while another
     * thread loops over the set without a ConcurrentModificationException. Re-adding an equal
     * listener returns false, and null is refused with NullPointerException.
     */
    override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener> {
        return Collections.newSetFromMap(
            ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener, Boolean>()
        )
    }
}
