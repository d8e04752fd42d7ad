package com.didi.sdk.foundation.msg_audio_player

/** Plays the voice VoicePlayer got; returning true takes the playback over from the VoiceFileListener. */
interface PlayVoiceListener {
    fun onPlayError()

    fun onPlayVoice(url: String?, msgId: String?, filePath: String?, priority: Int, extInfo: String?): Boolean

    fun onPlayVoice(url: String?, msgId: String?, data: ByteArray?, priority: Int, extInfo: String?): Boolean
}
