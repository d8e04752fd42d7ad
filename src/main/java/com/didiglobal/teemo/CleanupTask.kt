/*
 * Removes ping records older than the keep age, counts the remaining ones at least the count age
 * old, and signals a weak network when that count reaches the notify count; errors are reported so
 * the timer thread keeps running.
 */
package com.didiglobal.teemo

import java.util.TimerTask

/**
 * The task that periodically cleans up obsolete records.
 */
internal class CleanupTask(private val settings: CleanupSettings) : TimerTask() {

    override fun run() {
        try {
            val pingRecords = mutableListOf<PingRecord>().also {
                it.addAll(Detector.pingRecords)
            }
            val now = currentUptimeMillis()
            val obsoleteRecords = mutableListOf<PingRecord>()
            var realTimeCount = 0
            // With keep age 60000 and count age 10000, a record 15000 ms old is counted, while one
            // 70000 ms old is removed.
            pingRecords.forEach { record ->
                if (now - record.timestamp > settings.keepAgeMillis) {
                    obsoleteRecords.add(record)
                } else if (now - record.timestamp >= settings.countAgeMillis) realTimeCount++
            }
            Detector.pingRecords.removeAll(obsoleteRecords.toSet())
            if (realTimeCount >= settings.notifyCount) {
                Detector.notifyWeakNet()
            }
        } catch (ex: Throwable) {
            reportError("Detector, timer error", ex)
        }
    }
}
