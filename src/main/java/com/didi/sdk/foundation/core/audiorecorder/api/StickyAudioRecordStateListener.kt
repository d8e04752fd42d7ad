package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * 录音状态监听,粘性事件
 */
interface StickyAudioRecordStateListener : AudioRecordStateListener {
}
