/*
 * Builds the two drunk-driving report requests and hands them to NetRequestManager. One fetches an
 * order's question, and the other sends the driver's answer to a question. Both send the order id
 * as oid, and their callbacks receive DrunkReportInfo or DrunkReportResult.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport

import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult

/** The drunk-driving report's server calls. */
object DrunkReportBiz {
    fun requestReportInfo(orderId: String, callback: NetRequestCallback<DrunkReportInfo>) {
        val param = NetParam.Builder().setApi("dGetDrunkReportInfo").addParam("oid", orderId).build()
        NetRequestManager.getInstance().request(param, callback)
    }

    fun report(orderId: String, questionId: String, answerType: String, callback: NetRequestCallback<DrunkReportResult>) {
        // The answer request carries question_id and answer_type alongside the oid.
        val param = NetParam.Builder().setApi("dDrunkReport").addParam("oid", orderId)
            .addParam("question_id", questionId).addParam("answer_type", answerType).build()
        NetRequestManager.getInstance().request(param, callback)
    }
}
