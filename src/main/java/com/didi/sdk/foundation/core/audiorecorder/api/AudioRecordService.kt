package com.didi.sdk.foundation.core.audiorecorder.api

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import lambdas.ValueSupplier

/**
 * The audio-record service as the app sets it up: it reads everything through the suppliers that
 * AudioRecordServiceProviderImpl hands it. The mic is on when RECORD_AUDIO is granted; recording is
 * available when the service is set up, the mic is on and the driver is signed in.
 */
class AudioRecordService private constructor() {
    class Suppliers(
        val appContext: ValueSupplier<Context>,
        val debuggable: ValueSupplier<Boolean>,
        val activity: ValueSupplier<FragmentActivity?>,
        val passport: ValueSupplier<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager?>,
        val online: ValueSupplier<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager?>,
        val orderServing: ValueSupplier<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager?>,
        val tts: ValueSupplier<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService?>
    )

    @Volatile
    var suppliers: Suppliers? = null

    val isMicOn: Boolean
        get() = suppliers?.appContext?.invoke()
            ?.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

    val isAvailable: Boolean
        get() = isMicOn && suppliers?.passport?.invoke()?.isLogin() == true

    companion object {
        private val INSTANCE = AudioRecordService()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
