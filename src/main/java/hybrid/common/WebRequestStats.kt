package hybrid.common

/** Figures of one resource request: cache hit (1) or miss (0, -1 before lookup), times in ms. */
class WebRequestStats {
    @Volatile var hit = -1
    @Volatile var lookupTime = 0L
    @Volatile var putTime = 0L
    @Volatile var duration = 0L
        private set

    fun recordDuration(ms: Long) {
        duration = ms
    }
}
