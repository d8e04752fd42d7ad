/*
 * Supplies a new, empty concurrent set for AudioRecordErrorListener instances, backed by a
 * ConcurrentHashMap whose Boolean values only mark that a key is present.
 */
package com.didi.sdk.foundation.core.audiorecorder

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener

/**
 * @desc  存储录制错误监听的集合提供者
 */
@Suppress("KDocUnresolvedReference")
private object RecordErrorListenersProvider : () -> MutableSet<AudioRecordErrorListener> {

    /**
     * Every call returns an unshared empty set. Iteration tolerates concurrent changes, and a null
     * listener throws NullPointerException.
     */
    override fun invoke(): MutableSet<AudioRecordErrorListener> {
        return Collections.newSetFromMap(
            ConcurrentHashMap<AudioRecordErrorListener, Boolean>()
        )
    }
}
