/*
 * Keeps the mode-settings module's dependencies as suppliers that are called, as in passport() or
 * logger(), whenever a service is needed, and loads the listen-mode settings. requestListenMode
 * reads the base URL, user id, city id and app version through those suppliers when the request is
 * built. It then sends dGetListenModeSettings and hands the parsed reply, or null on error, to the
 * caller's callback. A received reply is tracked before the callback runs; a failure is logged
 * with the server's message.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.core.modesettings.model.ListenModeResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager

/** The mode-settings module's services, each taken from its supplier when first used. */
class SpiDepsApi {
    companion object {
        /**
         * Tag for every message written through log.
         */
        private const val TAG = "ModeSettings"

        /**
         * Each property holds a supplier, not the service itself, so the service is looked up on
         * each call.
         */
        internal val passport = PassportSupplier
        internal val context = ContextSupplier
        internal val permission = PermissionSupplier
        internal val dialogService = DialogServiceSupplier
        internal val tracker = TrackerSupplier
        internal val appInfo = AppInfoSupplier
        internal val mapService = MapServiceSupplier
        internal val toastService = ToastServiceSupplier
        internal val kvStorage = KvStorageSupplier
        internal val activityService = ActivityServiceSupplier
        internal val broadOrderService = BroadOrderServiceSupplier
        internal val locService = LocServiceSupplier
        internal val locReportService = LocReportServiceSupplier
        internal val pushService = PushServiceSupplier
        internal val logger = LoggerSupplier
        internal val reqEnv = ReqEnvSupplier

        /**
         * Writes at info level under TAG through the logger the supplier returns at that moment.
         */
        @JvmStatic
        fun log(msg: String) = logger().info(TAG, msg)

        /** Asks the server for the driver's listen-mode settings in the current city. */
        @JvmStatic
        fun requestListenMode(onResult: (ListenModeResponse?) -> Unit) {
            val param = NetParam.Builder().setBaseUrl(reqEnv().baseUrl).api("dGetListenModeSettings")
                .param("uid", passport().userId).param("city_id", locService().cityId)
                .param("app_version", appInfo().versionName).build()
            NetRequestManager.getInstance().request(param, object : NetRequestCallback<ListenModeResponse> {
                override fun onReceiveResponse(url: String?, response: ListenModeResponse?) {
                    // Tracked on every received reply, including a null one, and before the caller
                    // sees it.
                    tracker().track("mode_settings_loaded")
                    onResult(response)
                }

                // The caller also gets null when a reply arrives without a body, so null alone
                // doesn't tell a failure apart.
                override fun onReceiveError(url: String?, response: BaseNetResponse?) {
                    log("request failed: ${response?.errmsg}")
                    onResult(null)
                }
            })
        }
    }
}
