/*
 * checkResultBlock is later called through StriveOrderCallback with true only when the check
 * succeeds.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz

/**
 * 确认抢单前检查
 */
suspend fun checkStriveOrderCoroutine(oid: String, checkResultBlock: (Boolean) -> Unit) {
    SFCHomeBiz.checkStriveOrder(oid, StriveOrderCallback(checkResultBlock))
}
