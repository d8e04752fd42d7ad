package com.peltelin.driver.util

/** The server's clock: the device clock moved by the offset last learnt from the server. */
object ServerTimeUtil {
    @Volatile
    @JvmStatic
    var offsetMillis: Long = 0

    @JvmStatic
    fun currentTimeSeconds(): Long = (System.currentTimeMillis() + offsetMillis) / 1000
}
