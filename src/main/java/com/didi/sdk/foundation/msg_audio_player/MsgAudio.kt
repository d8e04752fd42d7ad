package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.VoiceApi
import java.io.File

/**
 * The app's voice-message player: VoicePlayer fetches or finds the file, and its bytes are played
 * through the TTS service (SpiDepsApi). Other parts call play(msgId, url).
 */
object MsgAudio : PlayVoiceListener {
    val player = VoicePlayer().apply { setPlayVoiceListener(this@MsgAudio) }

    var listener: VoiceApi.Listener? = null

    fun play(msgId: String?, voiceUrl: String?) = player.playVoice(msgId, voiceUrl)

    override fun onPlayError() {
        listener?.onCancel(-1)
    }

    override fun onPlayVoice(url: String?, msgId: String?, filePath: String?, priority: Int, extInfo: String?): Boolean =
        onPlayVoice(url, msgId, filePath?.let { runCatching { File(it).readBytes() }.getOrNull() }, priority, extInfo)

    override fun onPlayVoice(url: String?, msgId: String?, data: ByteArray?, priority: Int, extInfo: String?): Boolean {
        if (data == null) return false
        return SpiDepsApi.playVoice(data, priority, listener ?: Silent, msgId.orEmpty(), extInfo) > 0
    }

    private object Silent : VoiceApi.Listener {
        override fun onStart(taskId: Int) {}
        override fun onFinish(taskId: Int) {}
        override fun onCancel(taskId: Int) {}
    }
}
