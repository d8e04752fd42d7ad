package metrics

import java.util.concurrent.ConcurrentHashMap

/** How long each resource interceptor took per URL, in ms (the last run). */
object CacheMetrics {
    private val costs = ConcurrentHashMap<String, MutableMap<String, Long>>()

    fun record(url: String, interceptor: String, cost: Long) {
        costs.getOrPut(url) { ConcurrentHashMap() }[interceptor] = cost
    }

    fun costsOf(url: String): Map<String, Long> = costs[url] ?: emptyMap()
}
