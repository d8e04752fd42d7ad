/*
 * Supplies a new, empty thread-safe set for AudioRecordUploadListener instances, backed by a
 * ConcurrentHashMap so listeners can be added, removed and iterated from different threads.
 */
package com.didi.sdk.foundation.core.audiorecorder

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener

/**
 * @desc  存储内容上传监听的集合提供者
 */
@Suppress("KDocUnresolvedReference")
private object AudioUploadListenersProvider : () -> MutableSet<AudioRecordUploadListener> {

    /**
     * Each call builds a separate set, so holders share nothing. Adding a duplicate listener
     * returns false, and adding null throws NullPointerException.
     */
    override fun invoke(): MutableSet<AudioRecordUploadListener> {
        return Collections.newSetFromMap(ConcurrentHashMap<AudioRecordUploadListener, Boolean>())
    }
}
