/*
 * Supplies the BizOrderServingManager through AudioRecordServiceProviderImpl, looking up the
 * config again on every invoke instead of caching it.
 */
package com.didi.sdk.foundation.core.audiorecorder

import lambdas.ValueSupplier
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class BizOrderServingManagerSupplier(private val impl: AudioRecordServiceProviderImpl) : ValueSupplier<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager?> {
    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager? {
        // Null is returned when getServiceConfig returns null, when bizManagers is null, or when
        // the manager itself is null.
        return impl.getServiceConfig()?.bizManagers?.bizOrderServingManager
    }
}
