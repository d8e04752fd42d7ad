/*
 * Supplies the BizPassportManager by reading the provider's current config on each invoke, so a
 * config set later is still picked up.
 */
package com.didi.sdk.foundation.core.audiorecorder

import lambdas.ValueSupplier
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class BizPassportManagerSupplier(private val impl: AudioRecordServiceProviderImpl) : ValueSupplier<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager?> {
    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager? {
        // Any null link in the chain makes the result null.
        return impl.getServiceConfig()?.bizManagers?.bizPassportManager
    }
}
