package device

import android.os.Build

/** The device's model name. */
object DeviceModel {
    @JvmStatic
    fun model(): String = Build.MODEL
}
