/*
 * Supplies the FragmentActivity from the provider's current config on each invoke, returning null
 * when getServiceConfig returns null.
 */
package com.didi.sdk.foundation.core.audiorecorder

import androidx.fragment.app.FragmentActivity
import lambdas.ValueSupplier

internal class FragmentActivitySupplier(private val impl: AudioRecordServiceProviderImpl) : ValueSupplier<FragmentActivity?> {
    override fun invoke(): FragmentActivity? {
        return impl.getServiceConfig()?.activity
    }
}
