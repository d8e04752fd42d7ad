/*
 * Supplies a new, empty concurrent set for listeners of travel serving state changes. The set is a
 * view over a ConcurrentHashMap, so listeners stay unique and the set can be used across threads.
 */
package com.didi.sdk.foundation.core.audiorecorder

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

/**
 * @desc  存储出行服务状态发生变化的监听的集合提供者
 */
@Suppress("KDocUnresolvedReference")
private object ServingStateListenersProvider : () -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener> {

    /**
     * Each call returns a distinct set. While one thread iterates, others may add or remove
     * listeners without a ConcurrentModificationException, and the loop may not reflect those
     * changes. A duplicate add returns false, and a null add throws NullPointerException.
     */
    override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener> {
        return Collections.newSetFromMap(
            ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener, Boolean>()
        )
    }
}
