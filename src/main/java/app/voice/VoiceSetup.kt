/*
 * Sets up the speech stack once at app start. The Application goes to the audio kit and the TTS
 * player, and the voice cache and speech resources are initialized. The audio record service gets
 * login and TTS-speaking checks plus a debug flag. The TTS player's task callbacks drive
 * TtsPlaybackCoordinator, so it knows when a normal task starts and ends.
 */
package app.voice

import android.app.Application
import android.content.pm.ApplicationInfo
import com.didi.sdk.business.api.LoginApi
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordServiceProviderImpl
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers
import com.didi.sdk.foundation.msg_audio_player.AudioCache
import com.didi.sdk.foundation.tts.engine.TtsPlaybackCoordinator
import com.didi.sdk.foundation.tts.engine.TtsPlayer
import com.didi.speech.res.SpeechResManager
import com.didiglobal.audiokit.AudioKit
import e6.VoiceViewManager
import ttscore.TaskLifecycleCallback

/** Speech at app start: TTS, the voice-file cache, speech resources, the record service and the voice view. */
object VoiceSetup {
    /** Offline TTS tasks are normal tasks: stream TTS waits while one runs. */
    private val normalTasks = object : TaskLifecycleCallback {
        override fun onTaskStart(taskId: Int) = TtsPlaybackCoordinator.onNormalTaskStart(taskId)
        // Progress bytes are ignored; the coordinator only needs the start and the end of a task.
        override fun onTaskProgress(taskId: Int, bytes: ByteArray, len: Int) {}
        override fun onTaskFinish(taskId: Int) = TtsPlaybackCoordinator.onNormalTaskComplete(taskId)
        // Error and cancel both count as completion, so the coordinator hears that the task ended
        // whichever way it stopped.
        override fun onError(taskId: Int) = TtsPlaybackCoordinator.onNormalTaskComplete(taskId)
        override fun onTaskCancel(taskId: Int) = TtsPlaybackCoordinator.onNormalTaskComplete(taskId)
    }

    fun init(app: Application) {
        AudioKit.context = app
        TtsPlayer.setContext(app)
        TtsPlayer.setListener(normalTasks)
        AudioCache.getInstance().init(app)
        SpeechResManager.instance.init(app)
        val biz = AudioRecordBizManagers(
            bizPassportManager = object : AudioRecordBizManagers.BizPassportManager {
                override fun isLogin() = LoginApi.isLogin()
            },
            ttsService = object : AudioRecordBizManagers.TtsService {
                // These checks call LoginApi and TtsPlayer each time the record service asks, so
                // they read the live state rather than a value captured at init.
                override fun isSpeaking() = TtsPlayer.isPlaying()
            })
        // Infix 'and' binds tighter than '!=', so the flags are masked first; the result is true
        // only when the app is built debuggable.
        val debuggable = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        AudioRecordServiceProviderImpl.instance.init(AudioRecordServiceConfig(app, debuggable, null, biz))
        VoiceViewManager.getInstance().setCallback(VoiceViewListener())
    }
}
