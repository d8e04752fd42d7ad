package com.peltelin.driver.app.third.audiorecorder

import java.util.concurrent.ConcurrentHashMap

/** Keeps, per serving order, how many seconds its recording is extended by. */
object AudioRecordServingCacheManager {
    private val extendSeconds = ConcurrentHashMap<String, Long>()

    @JvmStatic
    fun cacheExtendDuration(oid: String, baseProductId: Int?, seconds: Long) {
        extendSeconds[key(oid, baseProductId)] = seconds
    }

    @JvmStatic
    fun extendDuration(oid: String, baseProductId: Int?): Long? = extendSeconds[key(oid, baseProductId)]

    private fun key(oid: String, baseProductId: Int?) = "$oid#$baseProductId"
}
