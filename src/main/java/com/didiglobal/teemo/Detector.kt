package com.didiglobal.teemo

import com.didi.sdk.business.api.RequestEnv
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import java.net.InetAddress
import java.util.Timer
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Weak-network detection. Failed or slow pings and app HTTP calls ([onHttpCall]) are kept as
 * [pingRecords]; the [CleanupTask] that [start] schedules drops old ones and calls [notifyWeakNet]
 * when enough remain. A weak network starts a ping round ([reachThreshold]) to the app server's
 * host (RequestEnv's base URL); a round where every ping answers in time resets the Observer.
 * Pings go to loopback addresses only.
 */
object Detector {
    private const val PING_TIMEOUT_MILLIS = 2_000

    internal val pingRecords: MutableCollection<PingRecord> = ConcurrentLinkedQueue()
    internal val pingCounter = AtomicInteger()
    /** How often a weak network was reported since start. */
    val weakNetCount = AtomicInteger()
    private val started = AtomicBoolean(false)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val rttConfig = RttConfig()

    fun start() = start(CleanupSettings())

    internal fun start(settings: CleanupSettings) {
        if (started.compareAndSet(false, true)) {
            Timer("teemo-cleanup", true).schedule(CleanupTask(settings), settings.periodMillis, settings.periodMillis)
        }
    }

    /** An app HTTP call ended (EventTracker): kept when failed (as failedRequestRTT) or slower than httpRttThreshold. */
    fun onHttpCall(failed: Boolean, millis: Long) {
        if (failed || millis > rttConfig.httpRttThreshold) {
            pingRecords.add(PingRecord(currentUptimeMillis(), 0, if (failed) rttConfig.failedRequestRTT.toLong() else millis))
        }
    }

    internal fun notifyWeakNet() {
        logMessage("Detector, weak net")
        weakNetCount.incrementAndGet()
        Observer.type = Type.WEAK
        Observer.count++
        if (Observer.startTime == 0L) Observer.startTime = currentUptimeMillis()
        scope.launch { reachThreshold() }
    }

    /** One ping round: every address of the app server's host; all answered in time resets the Observer. */
    internal suspend fun ping(pingId: Int) {
        Observer.index = pingId
        val addresses = lookupAddresses(HttpUrl.get(RequestEnv.getInstance().baseUrl).host()) ?: return
        val before = pingRecords.count { it.pingId == pingId }
        addresses.forEach { sendPingTo(it, pingId) }
        if (pingRecords.count { it.pingId == pingId } == before) ObserverReset()
    }

    internal suspend fun sendPing(pingId: Int, address: InetAddress) {
        if (!address.isLoopbackAddress) {
            logMessage("Detector, ping $pingId skipped, not loopback: $address")
            return
        }
        val start = currentUptimeMillis()
        val reached = withContext(Dispatchers.IO) { address.isReachable(PING_TIMEOUT_MILLIS) }
        val rtt = currentUptimeMillis() - start
        logMessage("Detector, ping $pingId $address reached=$reached rtt=$rtt")
        if (!reached || rtt > rttConfig.transRttThreshold) {
            pingRecords.add(PingRecord(currentUptimeMillis(), pingId, if (reached) rtt else -1))
            Observer.errors.add("ping $pingId: " + if (reached) "rtt $rtt" else "no reply")
        }
    }
}
