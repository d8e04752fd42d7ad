package app.videocache.log

import java.util.Date

/**
 * The video cache's logger: plain levels and the message forms the cache writes.
 */
interface Logger {
    fun debug(msg: String)

    fun error(msg: String)

    fun info(msg: String)

    fun logWithDate(msg: String, date: Date, path: String)

    fun logException(msg: String, e: Exception)

    fun logInfo(msg: String)

    fun logThrowable(msg: String, e: Throwable)

    fun logErrorException(msg: String, e: Exception)

    fun logWithArg(msg: String, add: String)
}
