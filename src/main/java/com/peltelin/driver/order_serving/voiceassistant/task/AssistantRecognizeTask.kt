package com.peltelin.driver.order_serving.voiceassistant.task

import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeCallback
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeTask

/**
 * Hands each reported recognition's first non-blank candidate to the callback, while the task is
 * initialised, wants callbacks and is not released; older results (by timestamp) are dropped.
 */
class AssistantRecognizeTask(private val callback: IAssistantRecognizeCallback) : IAssistantRecognizeTask {
    @Volatile private var active = false
    @Volatile private var needCallback = true
    private var lastTimestamp = Long.MIN_VALUE

    fun init(): AssistantRecognizeTask = apply { active = true }

    override fun setNeedCallback(needCallback: Boolean) {
        this.needCallback = needCallback
    }

    override fun release() {
        active = false
    }

    @Synchronized
    override fun reportRecognition(
        timestamp: Long, processId: String?, priority: Int, recognizeTime: Int, robotId: Int,
        recognitionList: List<String?>?
    ) {
        if (!active || !needCallback || timestamp < lastTimestamp) return
        val text = recognitionList?.firstOrNull { !it.isNullOrBlank() } ?: return
        lastTimestamp = timestamp
        callback.onRecognized(processId, robotId, text)
    }
}
