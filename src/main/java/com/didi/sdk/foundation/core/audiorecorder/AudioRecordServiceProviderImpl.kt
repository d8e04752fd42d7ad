/*
 * Init stores the config and then installs a new Suppliers set on the service. The context and
 * debug suppliers get the config passed in, while the other five get this provider.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

/** Holds the app's record-service config and hands the service its suppliers (the app calls init at start). */
class AudioRecordServiceProviderImpl private constructor() {
    /**
     * Volatile, so a config set by init on one thread is seen by getServiceConfig on another.
     */
    @Volatile
    private var serviceConfig: AudioRecordServiceConfig? = null

    fun getServiceConfig(): AudioRecordServiceConfig? = serviceConfig

    fun init(config: AudioRecordServiceConfig) {
        serviceConfig = config
        // Until this runs the service's suppliers are null, so isMicOn and isAvailable both report
        // false.
        AudioRecordService.getInstance().suppliers = AudioRecordService.Suppliers(
            AppContextSupplier(config), DebuggableSupplier(config), FragmentActivitySupplier(this),
            BizPassportManagerSupplier(this), BizOnlineStateManagerSupplier(this),
            BizOrderServingManagerSupplier(this), TtsServiceSupplier(this)
        )
    }

    companion object {
        @JvmStatic
        val instance = AudioRecordServiceProviderImpl()
    }
}
