package com.didi.sdk.business.core.ai_assistant.record

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService

/** The AI assistant's microphone input. */
interface AudioSource {
    /** True when the fallback recorder is used because the record service is not available. */
    val isFallback: Boolean
}

/** The recorder chosen for one recording: the record service when available, else the fallback. */
class AudioSourceHandle private constructor(val isFallback: Boolean) {
    companion object {
        /** Null when neither recorder is available. */
        internal fun from(factory: AIAssistantAudioSourceFactory): AudioSourceHandle? = when {
            runCatching { AudioRecordService.getInstance().isAvailable }.getOrDefault(false) -> AudioSourceHandle(false)
            factory.isFallbackAvailable() -> AudioSourceHandle(true)
            else -> null
        }
    }
}

class AudioSourceAdapter(handle: AudioSourceHandle) : AudioSource {
    override val isFallback = handle.isFallback
}
