/*
 * Supplies a new, empty thread-safe set for AudioRecordDurationListener instances, using a
 * ConcurrentHashMap so listeners can be registered and notified from any thread.
 */
package com.didi.sdk.foundation.core.audiorecorder

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener

/**
 * @desc  存储录制时长监听的集合提供者
 */
@Suppress("KDocUnresolvedReference")
private object RecordDurationListenersProvider : () -> MutableSet<AudioRecordDurationListener> {

    /**
     * A fresh set comes back on every call. Duplicate listeners are kept once, and adding null
     * throws NullPointerException.
     */
    override fun invoke(): MutableSet<AudioRecordDurationListener> {
        return Collections.newSetFromMap(
            ConcurrentHashMap<AudioRecordDurationListener, Boolean>()
        )
    }
}
