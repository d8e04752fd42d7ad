/*
 * Receives a recorder failure as an integer error code through one callback.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

interface AudioRecordErrorListener {

    fun onAudioError(errCode : Int)
}
