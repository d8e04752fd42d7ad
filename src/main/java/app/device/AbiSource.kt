package app.device

import android.content.Context
import android.os.Build

/** The ABI the app's native code runs with: the device's first supported ABI. */
object AbiSource {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun getAbi(context: Context): String = Build.SUPPORTED_ABIS.firstOrNull() ?: Build.CPU_ABI
}
