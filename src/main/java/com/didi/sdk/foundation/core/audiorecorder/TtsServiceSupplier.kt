/*
 * Supplies the TtsService from the provider's config, re-read on every invoke, so callers get null
 * until a config with bizManagers is present.
 */
package com.didi.sdk.foundation.core.audiorecorder

import lambdas.ValueSupplier
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class TtsServiceSupplier(private val impl: AudioRecordServiceProviderImpl) : ValueSupplier<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService?> {
    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.TtsService? {
        // Null if the config, its bizManagers or ttsService is null.
        return impl.getServiceConfig()?.bizManagers?.ttsService
    }
}
