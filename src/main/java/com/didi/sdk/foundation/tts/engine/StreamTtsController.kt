/*
 * Collects text for speech in pieces under a task id, then speaks the joined text once the task is
 * completed. The speaking goes through one SpeechSynthesizer, made on first use. Every public
 * method is synchronized on the object, so calls from any thread share one current task. A task
 * stops being current when complete starts speaking it, so after that only synthesizer.cancel can
 * stop it.
 */
package com.didi.sdk.foundation.tts.engine

import com.didi.speechsynthesizer.SpeechSynthesizer
import com.didi.speechsynthesizer.SpeechSynthesizerListener
import com.didi.speechsynthesizer.publicutility.SpeechError
import ttscore.TtsStreamCallback
import ttscore.Logger
import java.util.concurrent.atomic.AtomicInteger

/**
 * Stream TTS: one task at a time gathers text pieces (start, then append) and speaks them when
 * completed. Starting a new task, stopCurr or cancel drops the current one (its callback hears
 * onCancel). Task ids count up from 1; -1 means no task was started.
 */
object StreamTtsController {
    private val ids = AtomicInteger()
    private var synthesizer: SpeechSynthesizer? = null
    private var current: Task? = null

    private class Task(val id: Int, val callback: TtsStreamCallback) {
        val text = StringBuilder()
    }

    @Synchronized
    fun start(text: String?, isAppend: Boolean, sessionId: String?, uid: String?, listener: TtsStreamCallback): Int {
        val task = current
        // An append with no current task falls through and starts a new one.
        if (isAppend && task != null) {
            task.text.append(text.orEmpty())
            return task.id
        }
        // The previous task's callback hears onCancel before the new id is returned.
        stopCurr()
        return Task(ids.incrementAndGet(), listener).also {
            it.text.append(text.orEmpty())
            current = it
            Logger.log("stream tts start ${it.id} session=$sessionId uid=$uid")
        }.id
    }

    @Synchronized
    fun append(taskId: Int, text: String?) {
        current?.takeIf { it.id == taskId }?.text?.append(text.orEmpty())
    }

    @Synchronized
    fun complete(taskId: Int) {
        // Stale or unknown ids are ignored; e.g. after start returned 3, complete(2) does nothing.
        val task = current?.takeIf { it.id == taskId } ?: return
        current = null
        val synth = synthesizer ?: SpeechSynthesizer(null).also { synthesizer = it }
        val result = synth.speak(task.text.toString(), object : SpeechSynthesizerListener {
            override fun onStartWorking(s: SpeechSynthesizer) {}
            override fun onSpeechStart(s: SpeechSynthesizer) = task.callback.onStart(task.id)
            override fun onNewDataArrive(s: SpeechSynthesizer, bytes: ByteArray, last: Boolean) {}
            override fun onSpeechProgressChanged(s: SpeechSynthesizer, bytes: ByteArray, len: Int) {}
            override fun onSpeechPause(s: SpeechSynthesizer) {}
            override fun onSpeechResume(s: SpeechSynthesizer) {}
            override fun onSynthesizeFinish(s: SpeechSynthesizer) {}
            override fun onSpeechFinish(s: SpeechSynthesizer) = task.callback.onFinish(task.id)
            // Errors reach the callback as onCancel, the same as a cancel.
            override fun onError(s: SpeechSynthesizer, error: SpeechError) = task.callback.onCancel(task.id)
            override fun onCancel(s: SpeechSynthesizer) = task.callback.onCancel(task.id)
        })
        // A nonzero speak result means the text was not accepted, so the callback hears onCancel
        // at once.
        if (result != 0) task.callback.onCancel(task.id)
    }

    @Synchronized
    fun cancel(taskId: Int) {
        // Cancelling a task that is already speaking does nothing here, since it is no longer
        // current.
        if (current?.id == taskId) stopCurr()
    }

    /** Drops the gathering task and silences what is being spoken. */
    @Synchronized
    fun stopCurr() {
        current?.let { it.callback.onCancel(it.id) }
        current = null
        synthesizer?.cancel()
    }
}
