package com.peltelin.driver.order_serving.voiceassistant.interfaces

/** The microphone data the assistant listens to. */
interface IVoiceDataSource {
    fun isAvailable(): Boolean
}

/** A recognition task; after release it reports nothing. */
interface IRecognizeTask {
    fun setNeedCallback(needCallback: Boolean)
    fun release()
}

interface IAssistantRecognizeTask : IRecognizeTask {
    fun reportRecognition(
        timestamp: Long, processId: String?, priority: Int, recognizeTime: Int, robotId: Int,
        recognitionList: List<String?>?
    )
}

/** Gets the best recognised text of each reported recognition. */
interface IAssistantRecognizeCallback {
    fun onRecognized(processId: String?, robotId: Int, text: String)
}
