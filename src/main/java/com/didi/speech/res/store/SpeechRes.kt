package com.didi.speech.res.store

import android.content.Context
import java.io.File

/** Where a TTS resource's file lives. */
class TTSRes(val type: String, val path: String)

/** Where a voice-assistant resource's file lives. */
class AssistantRes(val type: String, val path: String)

/** The speech resources on this device: files under filesDir/speech_res/<kind>/<type>. */
class SpeechResSP private constructor() {
    companion object {
        val instance: SpeechResSP by lazy { SpeechResSP() }
    }

    private lateinit var root: File

    fun init(context: Context) {
        root = File(context.applicationContext.filesDir, "speech_res")
    }

    fun file(kind: String, type: String) = File(File(root, kind), type)

    fun getTtsRes(type: String) = TTSRes(type, file("tts", type).path)

    fun getAssistantRes(type: String) = AssistantRes(type, file("assistant", type).path)
}
