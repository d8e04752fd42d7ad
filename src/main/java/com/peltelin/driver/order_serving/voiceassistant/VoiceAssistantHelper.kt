/*
 * Gives static entry points for voice-assistant recognition. It hands out the audio data source
 * and builds recognize tasks from a callback. It forwards reporting, callback toggling and release
 * to a task the caller holds. Each forwarding method takes a nullable task and does nothing when
 * that task is null.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeCallback
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IVoiceDataSource
import com.peltelin.driver.order_serving.voiceassistant.task.AssistantRecognizeTask

object VoiceAssistantHelper {
    const val TAG = "VoiceAssistantHelper -> "

    /**
     * The return type allows null, so callers must check the result before using it.
     */
    fun getVoiceDataSource(): IVoiceDataSource? {
        return DefaultAudioSource.getInstance()
    }

    /**
     * The task is built around the callback, and the caller gets back the result of init(), so
     * init runs before any caller can use the task.
     */
    fun createRecognizeTask(callback: IAssistantRecognizeCallback): IAssistantRecognizeTask {
        return AssistantRecognizeTask(callback).init()
    }

    fun reportRecognition(
        task: IAssistantRecognizeTask?,
        timestamp: Long,
        processId: String?,
        priority: Int,
        recognizeTime: Int,
        robotId: Int,
        recognitionList: List<String?>?,
    ) {
        task?.reportRecognition(
            timestamp, processId,
            priority, recognizeTime,
            robotId, recognitionList
        )
    }

    fun setNeedCallback(task: IRecognizeTask?, needCallback: Boolean) {
        task?.setNeedCallback(needCallback)
    }

    fun releaseTask(task: IRecognizeTask?) {
        task?.release()
    }
}
