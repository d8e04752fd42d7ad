/*
 * Keeps streaming TTS from playing alongside a normal TTS task. Starting a normal task records its
 * id and stops the current stream, and completing it clears the id only when the id matches.
 * Stream start, append and finish take the same lock and check whether a normal task is recorded
 * or TtsPlayer reports playing. They then block, cancel or ignore the call, or pass it to
 * StreamTtsController.
 */
package com.didi.sdk.foundation.tts.engine

import bridge.BridgeExport
import ttscore.Logger
import ttscore.TtsStreamCallback

object TtsPlaybackCoordinator {

    private val stateLock = Any()

    private const val NO_NORMAL_TASK_ID = -1

    const val STREAM_PLAY_BLOCKED: Int = -2

    private var normalTaskId: Int = NO_NORMAL_TASK_ID

    @BridgeExport
    @JvmStatic
    fun onNormalTaskStart(taskId: Int) {
        synchronized(stateLock) {
            normalTaskId = taskId
            // This runs inside the lock so no stream start or append can get in between recording
            // the id and stopping the stream.
            StreamTtsController.stopCurr()
        }
        Logger.log("TtsPlaybackCoordinator normal task start: taskId=$taskId")
    }

    @BridgeExport
    @JvmStatic
    fun onNormalTaskComplete(taskId: Int) {
        synchronized(stateLock) {
            // A completion for an older id leaves a newer task's id in place, so streaming stays
            // blocked.
            if (normalTaskId == taskId) {
                normalTaskId = NO_NORMAL_TASK_ID
            }
        }
        Logger.log("TtsPlaybackCoordinator normal task complete: taskId=$taskId")
    }

    @BridgeExport
    @JvmStatic
    fun isBusy(): Boolean {
        synchronized(stateLock) {
            return isNormalActive()
        }
    }

    fun startStreamTts(
        text: String?,
        isAppend: Boolean,
        sessionId: String?,
        uid: String?,
        listener: TtsStreamCallback
    ): Int {
        synchronized(stateLock) {
            if (isNormalActive()) {
                Logger.log("TtsPlaybackCoordinator block stream tts: normalTaskId=$normalTaskId")
                return STREAM_PLAY_BLOCKED
            }
            return StreamTtsController.start(
                text, isAppend, sessionId, uid, listener
            )
        }
    }

    fun appendStreamTts(taskId: Int, text: String?) {
        synchronized(stateLock) {
            if (isNormalActive()) {
                Logger.log(
                    "TtsPlaybackCoordinator block stream append: taskId=$taskId, normalTaskId=$normalTaskId"
                )
                // A blocked append cancels the stream task itself, while a blocked finish only
                // returns.
                StreamTtsController.cancel(taskId)
                return
            }
            StreamTtsController.append(taskId, text)
        }
    }

    fun finishStreamTts(taskId: Int) {
        synchronized(stateLock) {
            if (isNormalActive()) {
                Logger.log(
                    "TtsPlaybackCoordinator ignore stream finish: taskId=$taskId, normalTaskId=$normalTaskId"
                )
                return
            }
            StreamTtsController.complete(taskId)
        }
    }

    /**
     * Must be invoked while holding [stateLock].
     */
    private fun isNormalActive(): Boolean {
        // This counts as active even with no recorded id while the engine reports playing, for
        // example after onNormalTaskComplete has cleared the id.
        return normalTaskId != NO_NORMAL_TASK_ID || TtsPlayer.isPlaying()
    }
}
