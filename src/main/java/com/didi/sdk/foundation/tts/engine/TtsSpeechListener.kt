/*
 * Connects one task's speech synthesizer callbacks to an audio track and two optional observers.
 * onSpeechStart opens the track, and onNewDataArrive writes each data chunk to it. Finish, error
 * and cancel each release the track and then notify both the lifecycle callback and the task
 * listener. The track field is the only state shared across callbacks, so audio is written only
 * after start has run.
 */
package com.didi.sdk.foundation.tts.engine

import android.media.AudioTrack
import com.didi.sdk.business.api.TtsService
import com.didi.speechsynthesizer.SpeechSynthesizer
import com.didi.speechsynthesizer.SpeechSynthesizerListener
import com.didi.speechsynthesizer.publicutility.SpeechError
import ttscore.Logger
import ttscore.TaskLifecycleCallback

/**
 * 语音合成播放回调: the task's PCM is played on its own 16 kHz mono AudioTrack from start to end.
 *
 * @see SpeechSynthesizerListener
 */
class TtsSpeechListener(
    private val taskId: Int,
    private val listener: TtsPlayer.TaskListener?,
    private var taskLifecycleCallback: TaskLifecycleCallback?
) : SpeechSynthesizerListener {
    /**
     * Null until onSpeechStart runs; while it is null, the safe call drops any incoming data.
     */
    private var track: AudioTrack? = null

    override fun onSpeechStart(speechSynthesizer: SpeechSynthesizer) {
        track = TtsService.openTrack()
        taskLifecycleCallback?.onTaskStart(taskId)
    }

    override fun onStartWorking(speechSynthesizer: SpeechSynthesizer) {
    }

    override fun onSpeechProgressChanged(
        speechSynthesizer: SpeechSynthesizer,
        bytes: ByteArray,
        len: Int
    ) {
        // Progress bytes go only to the lifecycle callback and are never written to the track.
        taskLifecycleCallback?.onTaskProgress(taskId, bytes, len)
    }

    override fun onSpeechPause(speechSynthesizer: SpeechSynthesizer) {
    }

    override fun onSpeechResume(speechSynthesizer: SpeechSynthesizer) {
    }

    override fun onSpeechFinish(speechSynthesizer: SpeechSynthesizer) {
        track?.release()
        taskLifecycleCallback?.onTaskFinish(taskId)
        listener?.onFinish(taskId)
    }

    override fun onError(speechSynthesizer: SpeechSynthesizer, speechError: SpeechError) {
        Logger.e("DSpeechSynthesizer->onError: $taskId~ $speechError")
        track?.release()
        taskLifecycleCallback?.onError(taskId)
        // An error reaches the task listener as onStop, while finish and cancel both report
        // onFinish.
        listener?.onStop(taskId)
    }

    override fun onCancel(speechSynthesizer: SpeechSynthesizer) {
        track?.release()
        taskLifecycleCallback?.onTaskCancel(taskId)
        // A cancelled task is reported to the listener as finished
        listener?.onFinish(taskId)
    }

    override fun onSynthesizeFinish(speechSynthesizer: SpeechSynthesizer) {
    }

    override fun onNewDataArrive(
        speechSynthesizer: SpeechSynthesizer,
        bytes: ByteArray,
        final: Boolean
    ) {
        // Writes the whole chunk from offset zero; the final flag is not used here.
        track?.write(bytes, 0, bytes.size)
    }

}
