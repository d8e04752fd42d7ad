/*
 * Reports whether audio recording can be used and builds an audio source, treating any exception
 * from either service lookup as unavailable.
 */
package com.didi.sdk.business.core.ai_assistant.record

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import fallback.AudioFallbackService

internal class AIAssistantAudioSourceFactory {

    /**
     * The primary recorder is checked first, and the fallback is only a second chance.
     */
    fun isRecordingAvailable(): Boolean =
        runCatching { AudioRecordService.getInstance().isAvailable }.getOrDefault(false) || isFallbackAvailable()

    fun createAudioSource(): AudioSource? =
        AudioSourceHandle.from(this)?.let(::AudioSourceAdapter)

    fun isFallbackAvailable(): Boolean =
        runCatching { AudioFallbackService.getInstance().isAvailable }.getOrDefault(false)
}
