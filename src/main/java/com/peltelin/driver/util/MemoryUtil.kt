package com.peltelin.driver.util

import android.app.ActivityManager
import android.content.Context
import android.os.Debug
import com.didi.sdk.tools.utils.ktx.appContext

/** The app's memory in use (PSS), in KB. */
fun consumedMemory(): Long = Debug.getPss()

/** The device's free memory, in bytes. */
fun availableMemory(): Long = memoryInfo().availMem

/** The device's total memory, in bytes. */
fun totalMemory(): Long = memoryInfo().totalMem

private fun memoryInfo(): ActivityManager.MemoryInfo {
    val info = ActivityManager.MemoryInfo()
    (appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
    return info
}
