package com.didiglobal.teemo

/**
 * CleanupTask's limits: records older than [keepAgeMillis] are dropped; [notifyCount] records at
 * least [countAgeMillis] old (and kept) mean a weak network. The task runs every [periodMillis].
 */
internal data class CleanupSettings(
    val keepAgeMillis: Long = 60_000,
    val countAgeMillis: Long = 0,
    val notifyCount: Int = 3,
    val periodMillis: Long = 5_000,
)
