package com.peltelin.driver.util

import android.content.Context
import android.os.Build
import android.util.Log

/** Builds the text that the log SDK attaches to a crash report. */
object CrashMessageHelper {
    @JvmStatic
    fun createCrashMessage(context: Context, throwable: Throwable): String {
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        return "app=${context.packageName} version=$version device=${Build.MODEL} sdk=${Build.VERSION.SDK_INT}\n" +
            Log.getStackTraceString(throwable)
    }
}
