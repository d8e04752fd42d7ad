/*
 * Wraps two report network calls behind simple success and failure callbacks, counting a reply as
 * success only when it is non-null, has errno 0 and carries data. Error replies and incomplete
 * replies both end in the same failure callback. Report arguments are checked before any request
 * is sent. A bridge-exported entry point reuses the report path with a callback that sends a
 * broadcast on success.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport

import bridge.BridgeExport
import com.didi.sdk.business.api.LogService
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult

/**
 * The private constructor blocks instances, so callers use only the companion-object functions.
 */
class DrunkReportHelper private constructor() {

    companion object {

        /**
         * 醉驾举报loading界面到结果界面的超时时长
         */
        const val REPORT_LOADING_TIMEOUT: Long = 6 * 1000

        /**
         * 醉驾举报结果界面展示时长(单位：秒)
         */
        const val REPORT_RESULT_SHOW_DURATION_IN_SECOND = 3

        /**************** 广播 start *******************/
        /** 醉驾举报成功的广播Action */
        const val ACTION_TRIP_DRUNK_REPORT_SUCCEED = "com.didi.sdk.business.api.action.drunk_report_succeed"
        /**************** 广播 end *******************/

        fun requestWhenWaitPassenger(orderId: String, callback: RequestReportInfoCallback) {
            // Each request ends in exactly one callback, and error details from the response are
            // dropped.
            DrunkReportBiz.requestReportInfo(orderId, object : NetRequestCallback<DrunkReportInfo> {
                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    callback.onRequestFailed()
                }

                override fun onReceiveResponse(id: String?, result: DrunkReportInfo?) {
                    // 请求成功，并且正确返回数据，才认为请求成功
                    if (result != null && result.errno == 0 && result.data != null) {
                        callback.onRequestSucceed(result.data!!)
                    } else {
                        callback.onRequestFailed()
                    }
                }
            })
        }

        fun report(orderId: String?, questionId: String?, answerType: String?, callback: ReportCallback) {
            // If any argument is null or empty, onReportFailed runs at once on the calling thread
            // and no request is sent.
            if (TextUtil.isEmpty(orderId)
                || TextUtil.isEmpty(questionId)
                || TextUtil.isEmpty(answerType)
            ) {
                LogService.l().log("", "report cancel")
                // 参数错误，也认为是上报失败
                callback.onReportFailed()
                return
            }
            // These non-null assertions hold because the guard above returns whenever any of the
            // three values is null.
            DrunkReportBiz.report(orderId!!, questionId!!, answerType!!, object : NetRequestCallback<DrunkReportResult> {
                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    callback.onReportFailed()
                }

                override fun onReceiveResponse(id: String?, result: DrunkReportResult?) {
                    // 上报成功，并且正确返回数据，才认为上报成功
                    if (result != null && result.errno == 0 && result.data != null) {
                        callback.onReportSucceed(result.data!!)
                    } else {
                        callback.onReportFailed()
                    }
                }
            })
        }

        /**
         * JvmStatic exposes this as a static method for the bridge. The answerType parameter is
         * non-null here, unlike in report.
         */
        @BridgeExport
        @JvmStatic
        fun reportTripInfoPage(orderId: String?, questionId: String?, answerType: String, callback: TripInfoPageReportCallback) {
            report(orderId, questionId, answerType, callback)
        }
    }

    /**
     * 请求醉驾举报信息的回调
     */
    interface RequestReportInfoCallback {
        fun onRequestSucceed(info: DrunkReportInfo.Data)
        fun onRequestFailed()
    }

    /**
     * 上报醉驾举报信息的回调
     */
    interface ReportCallback {
        fun onReportSucceed(info: DrunkReportResult.Data)
        fun onReportFailed()
    }

    /**
     * 行程信息页使用的醉驾举报上报回调
     */
    abstract class TripInfoPageReportCallback : ReportCallback {
        /**
         * Subclasses must still implement onReportFailed. A subclass that overrides this method
         * without calling super stops the success broadcast.
         */
        override fun onReportSucceed(info: DrunkReportResult.Data) {
            // 发送醉驾举报成功的广播
            BroadcastUtil.sendBroadcast(ACTION_TRIP_DRUNK_REPORT_SUCCEED)
        }
    }
}
