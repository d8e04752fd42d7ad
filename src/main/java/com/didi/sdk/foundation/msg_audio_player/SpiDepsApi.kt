/*
 * Forwards the message audio player's voice playback and cancellation calls to the TtsService
 * singleton, and exposes the RequestEnv name. Both singletons are fetched lazily on first access,
 * while cancelTask looks TtsService up on every call. The @JvmStatic companion functions let Java
 * callers use them as static methods.
 */
package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.RequestEnv
import com.didi.sdk.business.api.TtsService
import com.didi.sdk.business.api.VoiceApi
import kotlin.jvm.JvmStatic

class SpiDepsApi {
    companion object{
        private val ttsService by lazy {
            TtsService.getInstance()
        }

        private val reqEnv by lazy {
            RequestEnv.getInstance()
        }
        @JvmStatic
        fun getRequestEnvName() = reqEnv.name

        @JvmStatic
        fun playVoice(
            voiceData: ByteArray,
            @VoiceApi.Priority priority: Int,
            listener: VoiceApi.Listener, msgId: String, extInfo: String?): Int {
            return ttsService.playVoice(voiceData, priority, listener, msgId, extInfo)
        }

        @JvmStatic
        fun cancelTask(taskId: Int) {
            TtsService.getInstance().cancelTask(taskId)
        }

        @JvmStatic
        fun playVoiceSecondary(
            voiceData: ByteArray,
            @VoiceApi.Priority priority: Int,
            listener: VoiceApi.Listener, msgId: String, extInfo: String?): Int {
            // Passes the same arguments to the same playVoice call as playVoice, so the two
            // currently behave identically.
            return ttsService.playVoice(voiceData, priority, listener, msgId, extInfo)
        }
    }
}
