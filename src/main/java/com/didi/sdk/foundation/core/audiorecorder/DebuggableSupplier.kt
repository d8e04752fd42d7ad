/*
 * Supplies the isDebuggable flag of an AudioRecordServiceConfig held from construction, not looked
 * up through the provider.
 */
package com.didi.sdk.foundation.core.audiorecorder

import lambdas.ValueSupplier
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class DebuggableSupplier(private val serviceConfig: AudioRecordServiceConfig): ValueSupplier<Boolean> {
    override fun invoke(): Boolean {
        return serviceConfig.isDebuggable
    }
}
