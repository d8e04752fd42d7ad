/*
 * Reports the status of a call for an order to the dUploadCallStatus API. The static entry point
 * moves onto a background thread through Schedulers, and the request is built and sent there, so
 * the caller's callback gets the response.
 */
package com.peltelin.driver.smartcall

import com.didi.sdk.business.api.RequestEnv
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.tools.utils.Schedulers

class CallStatusReporter {
    companion object {
        /**
         * Builds the request against the current environment's base URL and passes the callback,
         * which may be null, to NetRequestManager.
         */
        private fun postCallStatus(oid: String?, phoneId: String?, phoneType: Int?,
                                   status: Int?, callback: NetRequestCallback<BaseNetResponse>?) {
            NetRequestManager.getInstance().request(NetParam.Builder()
                .setBaseUrl(
                    RequestEnv.getInstance().getBaseUrl()
                ).setApiName("dUploadCallStatus")
                .addParam("oid", oid)
                .addParam("phone_id", phoneId)
                .addParam("phone_type", phoneType)
                .addParam("status", status).build(),
                callback
            )
        }

        /**
         * Unlike postCallStatus, oid comes fourth here, so callers must keep this argument order.
         */
        @JvmStatic
        fun uploadCallStatus(phoneId: String?, phoneType: Int?, status: Int?, oid: String?,
                             callback: NetRequestCallback<BaseNetResponse>?) {
            Schedulers.runInBackground {
                    postCallStatus(oid, phoneId, phoneType, status, callback)
                }
        }
    }

}
