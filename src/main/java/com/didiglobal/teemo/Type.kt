package com.didiglobal.teemo

/** The network state the Observer last saw. */
internal enum class Type { UNKNOWN, WEAK }
