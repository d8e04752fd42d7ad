/*
 * Fetches the carpool route plan for a travel id over the network and keeps each accepted list in
 * a companion field shared by all instances. Calling start stores the id and listener, then
 * requestRouteList shows a loading indicator, starts a TimeOutUtil with the same callback and
 * sends the query. Each callback hides the indicator and ignores the result once the timeout has
 * fired. Otherwise it either stores and forwards a validated list, or shows a non-cancelable
 * failure dialog whose retry repeats the request with the stored id and listener.
 */
package com.peltelin.driver.order_serving.carpool.util

import android.app.Activity
import com.didi.sdk.business.api.DialogServiceManager
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.LogService
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.carpool.model.NRoutePlanData
import com.peltelin.driver.order_serving.carpool.model.QueryRoutePlanningResponse
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

class RoutePlanUtil {

    /**
     * Set by start and read again on every retry from the failure dialog, so a retry queries the
     * same travel id and reports to the same listener.
     */
    private var travelId: String? = null
    private var routePlanListener: RoutePlanListener? = null

    companion object {
        const val TAG = "RoutePlanUtil =>"

        /**
         * Shared by every instance; within this class it is replaced only after a response passes
         * validateResponse.
         */
        private var routeList: List<NRoutePlanData>? = ArrayList()

        /**
         * 获取路线计划列表
         */
        @JvmStatic
        @Synchronized
        fun getRouteList(): List<NRoutePlanData>? {
            return routeList
        }

        /**
         * 设置路线计划列表
         */
        @JvmStatic
        fun setRouteList(routeList: List<NRoutePlanData>?) {
            this.routeList = routeList
        }
    }

    fun start(context: Activity, travelId: String?, listener: RoutePlanListener?) {
        this.travelId = travelId
        this.routePlanListener = listener
        requestRouteList(context)
    }

    interface RoutePlanListener {
        fun onRouteListReceived(routeList: List<NRoutePlanData>?)
    }

    private fun requestRouteList(context: Activity) {
        val timeOutUtil = TimeOutUtil()
        // Returns before the loading indicator is shown, so an empty id leaves no spinner and
        // never reaches the listener; it also keeps travelId non-null for the travelId!! below.
        if (TextUtil.isEmpty(travelId)) {
            LogService.l().info(TAG, "travelId == null")
            return
        }
        DialogServiceManager.getInstance().showLoading()

        // 请求网络
        val queryRoutePlanCallback: NetRequestCallback<QueryRoutePlanningResponse> = object : NetRequestCallback<QueryRoutePlanningResponse> {
            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                DialogServiceManager.getInstance().dismissLoading()
                val errno = response?.errno
                val errmsg = response?.errmsg
                LogService.l().info(TAG, "RoutePlanUtil onReceiveError： errno = $errno， errmsg = $errmsg")
                // Once the timeout has fired, the error is dropped and no failure dialog appears.
                if (timeOutUtil.isTimeout()) return

                timeOutUtil.cancel()
                showRoutePlanFailDialog(context)
            }

            override fun onReceiveResponse(id: String?, response: QueryRoutePlanningResponse?) {
                DialogServiceManager.getInstance().dismissLoading()
                if (timeOutUtil.isTimeout()) return

                timeOutUtil.cancel()
                if (!response.validateResponse()) {
                    showRoutePlanFailDialog(context)
                    return
                }
                val routeList = response?.data?.routePlanList
                // Stored before the listener runs, so getRouteList already returns the new list
                // inside onRouteListReceived.
                setRouteList(routeList)
                routePlanListener?.onRouteListReceived(routeList)
                LogService.l().info(TAG, "routePlan size = " + routeList?.size)
            }
        }
        timeOutUtil.start(queryRoutePlanCallback)
        RequestHttpBiz().queryRoutePlanning(travelId!!, queryRoutePlanCallback)
    }

    /**
     * Checks run in order: the list must be non-empty, errno must be 0, and the oid of the first
     * route must be in OrderCache. For example, errno 0 with three routes whose first oid is not
     * cached fails at the third check, and only that first entry is looked up.
     */
    private fun QueryRoutePlanningResponse?.validateResponse(): Boolean {
        val routeList = this?.data?.routePlanList
        if (routeList.isNullOrEmpty()) {
            LogService.l().info(
                TAG,
                "onReceiveResponse：routeList is null"
            )
            return false
        }
        // Reaching this line means the list was non-null, so the receiver is non-null and the cast
        // holds.
        if ((this as QueryRoutePlanningResponse).errno != 0) {
            LogService.l().info(
                TAG,
                "onReceiveResponse：errno = " + errno + "， errmsg = " + errmsg
            )
            return false
        }
        if (OrderCache.getInstance().getOrder(routeList.first().oid) == null) {
            LogService.l().info(TAG, "onReceiveResponse：routeList not same oid")
            return false
        }
        return true
    }

    private fun showRoutePlanFailDialog(context: Activity) {
        DialogServiceManager.getInstance().showDialog(
            context,
            DialogServiceProvider.DialogInfo.Builder()
                .setTitle(context.getString(R.string.hh_travel_route_plan_fail_dialog_title))
                .setContent(context.getString(R.string.hh_travel_route_plan_fail_dialog_content))
                .setCancelable(false)
                .addButton(
                    DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                        .setText(context.getString(R.string.retry))
                        .setHighlight(true)
                        .setId(1)
                        .build()
                )
                .build()
        ) { which, actionType, extraData ->
            if (which == 1) {
                // The only button is built with id 1, so a tap reruns the whole request with a new
                // loading indicator and a fresh TimeOutUtil.
                requestRouteList(context)
            }
        }
    }
}
