/*
 * Brings the app's task back to the front. bringAppToFront checks the foreground state first and
 * only then calls the Context overload. Both bringActivityToFront overloads do the same steps:
 * take the foreground activity from AppSupport, get the ActivityManager through AddressUtil and
 * move that activity's task to the front, logging any failure instead of throwing.
 */
package com.didi.sdk.foundation.tools

import bridge.BridgeExport
import android.app.ActivityManager
import android.content.Context
import com.didi.sdk.business.api.LogService
import com.didi.sdk.tools.utils.AppUtils
import com.peltelin.driver.util.AddressUtil

class AppUtil {
    companion object {

        @JvmStatic
        @BridgeExport
        @JvmName("bringAppToFront")
        fun bringAppToFront() {
            AppSupport.getAppContext().apply {
                // `this` is the application context, so this call runs the Context overload, and
                // only while the app is not in the foreground.
                if (!AppUtils.isAppForeground(this)) {
                    bringActivityToFront(this)
                }
            }
        }

        @JvmStatic
        @BridgeExport
        @JvmName("bringActivityToFront")
        fun bringActivityToFront(){
            val activity = AppSupport.getForegroundActivity()
            // Without a foreground activity there is no task id to move, so it logs and returns.
            if (activity == null) {
                AppSupport.logDebug("bringActivityToFront fail")
                return
            }
            try {
                val am = AddressUtil.getSystemService(AppSupport.getAppContext(), Context.ACTIVITY_SERVICE) as ActivityManager
                am.moveTaskToFront(activity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)
            } catch (e: Exception) {
                AppSupport.logWarning("AppUtil failed to bringActivityToFront. ", e)
            }
        }

        @JvmStatic
        @BridgeExport
        @JvmName("bringActivityToFront")
        fun bringActivityToFront(context: Context) {
            val activity = AppSupport.getForegroundActivity()
            if (activity == null) {
                LogService.getInstance().logInfo("bringActivityToFront fail")
                return
            }
            try {
                val am = AddressUtil.getSystemService(context.applicationContext, Context.ACTIVITY_SERVICE) as ActivityManager
                am.moveTaskToFront(activity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)
            } catch (e: java.lang.Exception) {
                LogService.getInstance().logWarning("AppUtil", "failed to bringActivityToFront. ", e)
            }
        }
    }
}
