/*
 * Requests and releases media audio focus through the system AudioManager. On Android O and later
 * it uses an AudioFocusRequest; on earlier versions it uses the deprecated stream-based calls.
 * requestFocus builds a listener that only logs focus changes and stores it in a field, along with
 * the request on O+. It then logs whether the result equals AUDIOFOCUS_REQUEST_GRANTED.
 * abandonFocus reads those same fields to release focus, so it does nothing useful unless
 * requestFocus ran first. Exceptions in either path are passed to reportError instead of
 * propagating.
 */
package audio

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import com.didiglobal.audiokit.AudioKit
import com.didiglobal.audiokit.util.AudioKitTrack
import com.peltelin.driver.util.AddressUtil

/**
 * 焦点管理：支持 AudioKit
 */
class PlayFocusManager {
    /**
     * Null when AudioKit.context is null or the service is not an AudioManager; then every focus
     * call is skipped, and result is null and is logged with isSuccess false.
     */
    private val audioManager: AudioManager? =
        AudioKit.context?.let { AddressUtil.getSystemService(it, Context.AUDIO_SERVICE) } as? AudioManager
    private var focusListener: AudioManager.OnAudioFocusChangeListener? = null
    private var focusRequest: AudioFocusRequest? = null

    fun requestFocus() {
        try {
            // Each call replaces the stored listener without abandoning focus held by an earlier
            // request.
            focusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
                when (focusChange) {
                    AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {
                        PlayLog.log("PlayFocus 重新获得焦点")
                    }

                    AudioManager.AUDIOFOCUS_LOSS -> {
                        PlayLog.log("PlayFocus 永久失去焦点")
                    }

                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        PlayLog.log("PlayFocus 暂时失去焦点")
                    }

                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                        PlayLog.log("PlayFocus 短暂失去焦点")
                    }
                }
            }
            // 获取焦点
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
                FocusSetup.prepare()
                val focusRequestBuild =
                    AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(audioAttributes)
                        .apply {
                            // Delayed gain is allowed, so the result can be
                            // AUDIOFOCUS_REQUEST_DELAYED, which is logged as isSuccess false even
                            // though focus may arrive later through the listener.
                            setAcceptsDelayedFocusGain(true)
                            setOnAudioFocusChangeListener(focusListener!!)
                        }
                // Kept so abandonFocus can pass this same request object to
                // abandonAudioFocusRequest.
                focusRequest = focusRequestBuild.build()
                audioManager?.requestAudioFocus(focusRequest!!)
            } else {
                // Before O, focus is tied to the listener object, which is why abandonFocus passes
                // focusListener back.
                @Suppress("DEPRECATION")
                audioManager?.requestAudioFocus(
                    focusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN
                )
            }
            // 焦点抢占结果
            PlayLog.log("PlayFocus 结果: 焦点抢占结果：$result, isSuccess:${result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED}")
        } catch (e: Throwable) {
            // Catching Throwable lets requestFocus return normally after any failure.
            reportError(e, AudioKitTrack, "焦点申请失败")
        }
    }

    fun abandonFocus() {
        runCatching {
            // 放弃焦点
            if (focusListener == null) {
                // The runCatching value is unused; the null branches just skip the release.
                null
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (focusRequest == null) {
                    null
                } else {
                    audioManager?.abandonAudioFocusRequest(focusRequest!!)
                }
            } else {
                @Suppress("DEPRECATION")
                audioManager?.abandonAudioFocus(focusListener)
            }
        }.onFailure {
            reportError(it, AudioKitTrack, "焦点释放失败")
        }
        // Runs even if the release threw. focusRequest is not cleared, but a later abandonFocus
        // with no new requestFocus stops at the listener check.
        focusListener = null
    }
}
