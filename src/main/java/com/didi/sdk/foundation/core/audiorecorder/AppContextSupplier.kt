/*
 * Supplies the application Context by reading appContext from the AudioRecordServiceConfig fixed
 * at construction, each time invoke is called.
 */
package com.didi.sdk.foundation.core.audiorecorder

import android.content.Context
import lambdas.ValueSupplier
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class AppContextSupplier(private val serviceConfig: AudioRecordServiceConfig): ValueSupplier<Context> {
    override fun invoke(): Context {
        return serviceConfig.appContext
    }
}
