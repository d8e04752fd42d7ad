package com.didi.sdk.keyreport.userexp.entry

/** The server's answer to a submitted experience rating. */
class ExpCommentResult(val errno: Int = 0, val errmsg: String? = null)
