/*
 * Describes how a recorder names, places, splits, expires, retries and samples its audio files.
 * Implementers must supply the file name, directory, suffix and ASR server host type. Segment
 * length, expiry age, upload retry count and sample rate fall back to the companion defaults
 * unless overridden.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

import androidx.annotation.IntRange
import java.io.File

interface AudioRecordConfig {

    /**
     * 音频采样率
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class SampleRateType

    /**
     * ASR服务器类型
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class AsrServerHostType {
        companion object {
            const val ASR_SERER_HOST_TYPE_KF = 0
            const val ASR_SERER_HOST_TYPE_HH = 1
        }
    }

    companion object {
        const val SAMPLE_RATE_TYPE_8K = 1
        const val SAMPLE_RATE_TYPE_16K = 2

        const val DEFAULT_MAX_AUDIO_FILE_UPLOAD_RETRY_COUNT = 5
        /**
         * 60 * 1000 = 60000 ms, one minute per segment, which lies inside the 10000–900000 range
         * declared on getAudioSegmentDurationInMillis.
         */
        const val DEFAULT_AUDIO_SEGMENT_DURATION_IN_MILLIS = 60 * 1000
        /**
         * 14 * 24 * 60 * 60 is computed as an Int (1209600); the final 1000L widens it to the Long
         * 1209600000 ms, matching the Long expiry getter.
         */
        const val DEFAULT_AUDIO_FILE_EXPIRED_DURATION_IN_MILLIS = 14 * 24 * 60 * 60 * 1000L
    }

    /**
     * 获取待保存的音频文件名
     */
    fun getAudioFileName(): String

    /**
     * 音频文件保存目录
     */
    fun getAudioFileDirectory(): File

    /**
     * 音频文件保存后缀
     */
    fun getAudioFileSuffix(): String

    /**
     * 录制多长时间的音频生成一个音频文件
     */
    @IntRange(from = 10000, to = 900000)
    fun getAudioSegmentDurationInMillis(): Int {
        return DEFAULT_AUDIO_SEGMENT_DURATION_IN_MILLIS
    }

    /**
     * 音频存储多少毫秒，认为是过期了
     */
    @IntRange(from = 3600000)
    fun getAudioFileExpiredDurationInMillis(): Long {
        return DEFAULT_AUDIO_FILE_EXPIRED_DURATION_IN_MILLIS
    }

    /**
     * 音频文件上传失败最多允许重试多少次
     */
    @IntRange(from = 1)
    fun getMaxAudioFileUploadRetryCount(): Int {
        return DEFAULT_MAX_AUDIO_FILE_UPLOAD_RETRY_COUNT
    }

    /**
     * 音频采样率
     */
    @SampleRateType
    fun getSampleRateType(): Int {
        return SAMPLE_RATE_TYPE_8K
    }

    /**
     * ASR服务器类型
     */
    @AsrServerHostType
    fun getAsrServerHostType(): Int

}
