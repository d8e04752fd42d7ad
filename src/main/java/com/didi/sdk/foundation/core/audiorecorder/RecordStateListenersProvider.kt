/*
 * Supplies a new, empty thread-safe set for AudioRecordStateListener instances. The
 * ConcurrentHashMap backing lets registration and callbacks run on different threads.
 */
package com.didi.sdk.foundation.core.audiorecorder

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener

/**
 * @desc  存储录制状态监听的集合提供者
 */
@Suppress("KDocUnresolvedReference")
private object RecordStateListenersProvider : () -> MutableSet<AudioRecordStateListener> {

    /**
     * Each call builds its own set. An equal listener is stored only once, and null cannot be
     * added because the map rejects null keys.
     */
    override fun invoke(): MutableSet<AudioRecordStateListener> {
        return Collections.newSetFromMap(
            ConcurrentHashMap<AudioRecordStateListener, Boolean>()
        )
    }
}
