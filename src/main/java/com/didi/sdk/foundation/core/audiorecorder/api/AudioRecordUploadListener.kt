package com.didi.sdk.foundation.core.audiorecorder.api

/** Told of each recorded file's upload result. */
interface AudioRecordUploadListener {
    fun onAudioUploaded(fileName: String, success: Boolean)
}
