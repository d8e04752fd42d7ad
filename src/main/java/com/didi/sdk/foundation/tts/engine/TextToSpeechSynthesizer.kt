/*
 * Speaks each text as a numbered task through one SpeechSynthesizer and records each task's
 * progress in a map that queryTask reads. speak wraps a TtsSpeechListener. The calls it overrides
 * update the state first, and all other calls go straight to the wrapped listener.
 */
package com.didi.sdk.foundation.tts.engine

import android.content.Context
import com.didi.speechsynthesizer.SpeechSynthesizer
import com.didi.speechsynthesizer.SpeechSynthesizerListener
import com.didi.speechsynthesizer.publicutility.SpeechError
import ttscore.TaskLifecycleCallback
import java.util.concurrent.ConcurrentHashMap

/**
 * Offline TTS over the SDK's SpeechSynthesizer: each speak is one task, reported through a
 * TtsSpeechListener; queryTask tells a task's state (TASK_* below).
 */
class TextToSpeechSynthesizer(context: Context) {
    companion object {
        const val TASK_UNKNOWN = 0
        const val TASK_WAITING = 1
        const val TASK_PLAYING = 2
        const val TASK_DONE = 3
    }

    private val synthesizer = SpeechSynthesizer(context)
    private val states = ConcurrentHashMap<Int, Int>()

    @Volatile
    private var callback: TaskLifecycleCallback? = null

    fun setCallback(callback: TaskLifecycleCallback?) {
        this.callback = callback
    }

    fun speak(text: String, taskId: Int, listener: TtsPlayer.TaskListener): Boolean {
        // The callback is read now, so a later setCallback does not change tasks already started.
        val forward = TtsSpeechListener(taskId, listener, callback)
        states[taskId] = TASK_WAITING
        // Each overridden call sets the state before reporting. For example, a task goes to
        // WAITING, then to PLAYING at onSpeechStart, then to DONE at finish, error or cancel.
        val accepted = synthesizer.speak(text, object : SpeechSynthesizerListener by forward {
            override fun onSpeechStart(s: SpeechSynthesizer) {
                states[taskId] = TASK_PLAYING
                listener.onStart(taskId)
                forward.onSpeechStart(s)
            }

            override fun onSpeechFinish(s: SpeechSynthesizer) = done { forward.onSpeechFinish(s) }
            override fun onError(s: SpeechSynthesizer, e: SpeechError) = done { forward.onError(s, e) }
            override fun onCancel(s: SpeechSynthesizer) = done { forward.onCancel(s) }

            private fun done(report: () -> Unit) {
                states[taskId] = TASK_DONE
                report()
            }
        }) == 0
        // A rejected speak leaves no entry, so queryTask gives TASK_UNKNOWN for that id.
        if (!accepted) states.remove(taskId)
        return accepted
    }

    fun stop() = synthesizer.cancel()

    fun isPlaying(): Boolean = synthesizer.isSpeaking

    fun queryTask(taskId: Int): Int = states[taskId] ?: TASK_UNKNOWN
}
