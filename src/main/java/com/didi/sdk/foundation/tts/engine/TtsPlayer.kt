/*
 * Holds one TextToSpeechSynthesizer shared by all callers and creates it lazily on the first
 * speak, using the application context stored by setContext. Calling setContext is required first,
 * because reading an uninitialized lateinit mContext throws. The lifecycle callback is kept so an
 * engine created later receives it, and it is also passed straight to an engine that already
 * exists.
 */
package com.didi.sdk.foundation.tts.engine

import android.content.Context
import ttscore.TaskLifecycleCallback

object TtsPlayer {

    private lateinit var mContext: Context

    private var mListener: TaskLifecycleCallback? = null

    private var mSpeechEngine: TextToSpeechSynthesizer? = null

    @Synchronized
    fun setContext(context: Context) {
        mContext = context.applicationContext
    }

    fun speak(text: String, taskId: Int, listener: TaskListener): Boolean {
        var engine = mSpeechEngine
        if (engine == null) {
            engine = TextToSpeechSynthesizer(mContext)
            engine.setCallback(mListener)
            mSpeechEngine = engine
        }
        return engine.speak(text, taskId, listener)
    }

    /**
     * Returns null if an engine exception is thrown or if no engine exists yet.
     */
    fun stop(): Unit? = runCatching { mSpeechEngine?.stop() }.getOrNull()

    fun isPlaying(): Boolean {
        val engine = mSpeechEngine
        return engine != null && engine.isPlaying()
    }

    fun queryTask(taskId: Int): Int? = runCatching { mSpeechEngine?.queryTask(taskId) }.getOrNull()

    fun setListener(callback: TaskLifecycleCallback?) {
        mListener = callback
        val engine = mSpeechEngine
        engine?.setCallback(callback)
    }

    interface TaskListener {
        fun onStart(id: Int)
        fun onStop(id: Int)
        fun onFinish(id: Int)
    }
}
