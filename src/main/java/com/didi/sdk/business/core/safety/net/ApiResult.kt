package com.didi.sdk.business.core.safety.net

/** A safety API reply: errno 0 is success. */
class ApiResult<T>(val errno: Int? = null, val errmsg: String? = null, val data: T? = null)
