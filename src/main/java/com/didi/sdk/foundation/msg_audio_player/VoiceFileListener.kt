package com.didi.sdk.foundation.msg_audio_player

/** Gets the voice file VoicePlayer found in the cache or downloaded. */
interface VoiceFileListener {
    fun onFileCached(url: String?, msgId: String?, filePath: String?, priority: Int, extInfo: String?)

    fun onFileDownloaded(url: String?, msgId: String?, data: ByteArray?, priority: Int, extInfo: String?)
}
