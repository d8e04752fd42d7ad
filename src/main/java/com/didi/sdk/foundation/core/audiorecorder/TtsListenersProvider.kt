/*
 * Supplies a new, empty thread-safe set for TtsListener instances, using a ConcurrentHashMap so
 * each listener is kept once and several threads can change the set together.
 */
package com.didi.sdk.foundation.core.audiorecorder

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

/**
 * @desc  存储TTS监听的集合提供者
 */
@Suppress("KDocUnresolvedReference")
private object TtsListenersProvider : () -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener> {

    /**
     * A fresh set is created per call, so registrations are never shared between callers.
     * Iteration does not fail under concurrent changes, and adding null throws
     * NullPointerException.
     */
    override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener> {
        return Collections.newSetFromMap(
            ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener, Boolean>()
        )
    }
}
