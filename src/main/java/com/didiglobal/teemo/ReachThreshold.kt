package com.didiglobal.teemo

/**
 * Starts a new ping round with the next ping id, logging any failure.
 */
internal suspend inline fun reachThreshold() {
    try {
        // The id is taken before pinging, so a failed round never reuses it.
        val pingId = Detector.pingCounter.incrementAndGet()
        Detector.ping(pingId)
    } catch (ex: Throwable) {
        reportError("Detector, ping error", ex)
    }
}
