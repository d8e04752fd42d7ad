/*
 * Exposes app-level services to business code as static calls, each forwarding to one provider
 * singleton and returning its result unchanged. The application and context come from
 * BusinessApiProvider, and version and name data from AppInfoProvider. Launcher classes and the
 * foreground activity come from ActivityProvider, while logging, experiments, dialogs and
 * listeners go to their own services. The class holds no state, so each call reads whatever the
 * provider reports at that moment.
 */
package com.didi.sdk.foundation.tools

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ActivityProvider
import com.didi.sdk.business.api.ApiEvents
import com.didi.sdk.business.api.AppInfoProvider
import com.didi.sdk.business.api.BusinessApiProvider
import com.didi.sdk.business.api.DialogFactory
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.ExperimentProvider
import com.didi.sdk.business.api.Experiments
import com.didi.sdk.business.api.ListenerRegistry
import com.didi.sdk.business.api.LogService

/**
 * 提供一些针对业务的配置
 */
class AppSupport {
    companion object {
        @JvmStatic
        fun getApplication(): Application {
            return BusinessApiProvider.get().getApp()
        }

        /**
         * 获取版本号
         */
        @JvmStatic
        fun getVersionCode(): Int {
            return AppInfoProvider.get().getVersionCode()
        }

        @JvmStatic
        fun isDebuggable(): Boolean {
            return AppInfoProvider.get().isDebuggable()
        }

        @JvmStatic
        fun getAppName(): String {
            return AppInfoProvider.get().getAppName()
        }

        @JvmStatic
        fun getPackageName(): String {
            return AppInfoProvider.get().getPackageName()
        }

        /**
         * This comes from BusinessApiProvider, while getForegroundActivity asks ActivityProvider,
         * and callers must handle null from either.
         */
        @JvmStatic
        fun getTopActivity(): FragmentActivity? {
            return BusinessApiProvider.get().getTopActivity()
        }

        @JvmStatic
        fun getForegroundActivity(): FragmentActivity? {
            return ActivityProvider.getInstance().getForegroundActivity()
        }

        @JvmStatic
        fun getLauncherActivityClass(): Class<out Activity> {
            return ActivityProvider.getInstance().getLauncherPageClz()
        }

        @JvmStatic
        fun getInnerLauncherActivityClass(): Class<out Activity> {
            return ActivityProvider.getInstance().getInnerLauncherPageClz()
        }

        @JvmStatic
        fun getAppContext(): Context {
            return BusinessApiProvider.get().getAppContext()
        }

        @JvmOverloads
        @JvmStatic
        fun logWarning(msg: String?, throwable: Throwable? = null) {
            LogService.getInstance().logWarning(null, msg, throwable)
        }

        /**
         * Logs at the provider's i level under the fixed tag "AppSupport".
         */
        @JvmStatic
        fun logDebug(msg: String?) {
            LogService.getInstance().i("AppSupport", msg)
        }

        @JvmOverloads
        @JvmStatic
        fun logError(msg: String?, throwable: Throwable? = null) {
            LogService.getInstance().error(msg, throwable)
        }

        /**
         * The result is nullable, so callers check it before reading the experiment.
         */
        @JvmStatic
        fun getExperiment(name: String) : Experiments.Experiment? {
            return ExperimentProvider.getInstance().getExperiment(name)
        }

        /**
         * The factory may return null, so callers check before showing the dialog.
         */
        @JvmStatic
        fun createDialogFragment(context: Context, dialogInfo: DialogServiceProvider.DialogInfo): DialogFragment? {
            return DialogFactory.getInstance().createDialog(context, dialogInfo)
        }

        @JvmStatic
        fun registerListener(listener: ApiEvents.Listener) {
            ListenerRegistry.getInstance().register(listener)
        }
    }
}
