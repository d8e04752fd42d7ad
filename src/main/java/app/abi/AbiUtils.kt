/*
 * Decides whether the device can use an ABI-specific feature. The SDK level must be in range and
 * the ABI must be in the device's ABI list. When enabled in ConfigManager, a configured allow-list
 * is checked as well.
 */
package app.abi

import android.content.Context
import android.os.Build
import android.text.TextUtils
import app.config.ConfigManager
import app.device.AbiSource

fun isAbiSupported(minSdk:Int, maxSdk:Int, requireAbi:String):Boolean{
    if (Build.VERSION.SDK_INT in minSdk..maxSdk && getSupportedAbis().contains(requireAbi)) {
        return true
    }

    return false
}

fun getSupportedAbis(): Array<String> {
    val list = Build.SUPPORTED_ABIS
    // An empty SUPPORTED_ABIS falls back to the legacy CPU_ABI fields, adding CPU_ABI2 only when
    // it is non-empty.
    return if(list.isEmpty()){
        if(!TextUtils.isEmpty(Build.CPU_ABI2)){
            arrayOf(Build.CPU_ABI, Build.CPU_ABI2)
        }else {
            arrayOf(Build.CPU_ABI)
        }
    }else{
        list
    }
}

fun isAbiAllowed(minSdk:Int, maxSdk:Int, requireAbi:String, context: Context):Boolean{
    if (isAbiSupported(minSdk, maxSdk, requireAbi)) {
        // With the check disabled, passing isAbiSupported is enough; otherwise the ABI from
        // AbiSource must be in the allowed list.
        if (!ConfigManager.isAbiCheckEnabled() || ConfigManager.getAllowedAbis().contains(AbiSource.getAbi(context))) {
            return true
        }
    }

    return false
}
