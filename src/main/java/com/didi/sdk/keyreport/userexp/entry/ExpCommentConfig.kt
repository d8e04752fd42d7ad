package com.didi.sdk.keyreport.userexp.entry

/** The "experience rating" part of the user-experience report: its title and options. */
class ExpCommentConfig(val title: String? = null, val options: List<String>? = null)
