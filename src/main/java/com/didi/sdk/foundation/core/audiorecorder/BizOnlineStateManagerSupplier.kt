/*
 * Supplies the BizOnlineStateManager by asking AudioRecordServiceProviderImpl for its config on
 * every invoke, so the result follows whichever config the provider holds at that moment.
 */
package com.didi.sdk.foundation.core.audiorecorder

import lambdas.ValueSupplier
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class BizOnlineStateManagerSupplier(private val impl: AudioRecordServiceProviderImpl) : ValueSupplier<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager?> {
    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager? {
        // Yields null if the provider has no config or the config has no bizManagers.
        return impl.getServiceConfig()?.bizManagers?.bizOnlineStateManager
    }
}
