/*
 * Routes each Logger call to LogUtils under one tag made from a fixed prefix and the constructor's
 * tag. Debug, info and error keep their levels; the date, argument, exception and plain-info
 * variants log as warn, while the throwable and error-exception variants log as error.
 */
package app.videocache.log

import bridge.BridgeExport

import logging.LogUtils

import java.util.Date

class CacheLogger(tag: String) : Logger {

    // 日志标签
    @JvmField
    var logTag: String = "视频缓存-" + tag

    override fun debug(msg: String) {
        LogUtils.debug(logTag, msg)
    }

    override fun error(msg: String) {
        LogUtils.error(logTag, msg)
    }

    override fun info(msg: String) {
        LogUtils.info(logTag, msg)
    }

    /**
     * Literal replacement: "at {} in {}" becomes "at <date> in <path>", and any further {} also
     * gets the path.
     */
    override fun logWithDate(msg: String, date: Date, path: String) {
        LogUtils.warn(
            logTag,
            msg.replaceFirst("{}", date.toString()).replace("{}", path)
        )
    }

    override fun logException(msg: String, e: Exception) {
        LogUtils.warn(
            logTag,
            "$msg Exception:$e"
        )
    }

    override fun logInfo(msg: String) {
        LogUtils.warn(logTag, msg)
    }

    override fun logThrowable(msg: String, e: Throwable) {
        LogUtils.error(
            logTag,
            "$msg Throwable:$e"
        )
    }

    override fun logErrorException(msg: String, e: Exception) {
        LogUtils.error(
            logTag,
            "$msg Exception:$e"
        )
    }

    companion object {
        @BridgeExport
        @JvmStatic
        fun createLogger(tag: String): CacheLogger = CacheLogger(tag)
    }

    override fun logWithArg(msg: String, add: String) {
        LogUtils.warn(
            logTag,
            msg.replace("{}", add)
        )
    }
}
