package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * 语音录制的时长监听
 */
interface AudioRecordDurationListener {

    /**
     * 语音时长变化回调
     *
     * @param duration   当前时长
     */
    fun onAudioDurationChanged(duration: Int)
}
