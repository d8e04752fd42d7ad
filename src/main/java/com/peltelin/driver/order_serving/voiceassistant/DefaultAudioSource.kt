package com.peltelin.driver.order_serving.voiceassistant

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IVoiceDataSource

/** The assistant's microphone: the app's audio-record service. */
class DefaultAudioSource private constructor() : IVoiceDataSource {
    override fun isAvailable(): Boolean = AudioRecordService.getInstance().isAvailable

    companion object {
        private val INSTANCE = DefaultAudioSource()

        /** Null until the app has set the record service up. */
        @JvmStatic
        fun getInstance(): IVoiceDataSource? = INSTANCE.takeIf { AudioRecordService.getInstance().suppliers != null }
    }
}
