package com.didi.sdk.business.config.api

import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestManager

/** Requests of the business server's config API; the replies are not used. */
object BizServerConfigBiz {
    @JvmStatic
    fun request(param: NetParam) {
        NetRequestManager.getInstance().request<Any>(param, null)
    }
}
