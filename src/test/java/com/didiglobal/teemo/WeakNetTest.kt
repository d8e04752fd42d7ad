/*
 * Exercises the weak-network detector: the cleanup task drops old ping records and counts a weak
 * network once enough recent ones remain, a ping round to the app server's host resets the
 * observer, and a failing DNS job turns HTTP DNS off and records an error event.
 */
package com.didiglobal.teemo

import app.hostconfig.HostConfig
import com.didi.sdk.business.api.RequestEnv
import com.didichuxing.omega.sdk.Omega
import com.didiglobal.lolly.HttpDnsManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WeakNetTest {
    @Test
    fun cleanupDropsOldRecordsAndReportsWeakNet() {
        // Detector's record list is shared state, so it is cleared first and again at the end.
        Detector.pingRecords.clear()
        val now = currentUptimeMillis()
        val old = PingRecord(now - 70_000, 1, -1)
        Detector.pingRecords.addAll(listOf(old, PingRecord(now, 2, -1), PingRecord(now, 3, -1)))
        val before = Detector.weakNetCount.get()
        // Of three records, the 70-second-old one is dropped and two remain, fewer than
        // notifyCount 3, so the count stays.
        CleanupTask(CleanupSettings(notifyCount = 3)).run()
        assertEquals(2, Detector.pingRecords.size)
        assertEquals(before, Detector.weakNetCount.get())
        Detector.pingRecords.add(PingRecord(now, 4, -1))
        // Now three recent records meet notifyCount 3, and the weak-net count rises by one.
        CleanupTask(CleanupSettings(notifyCount = 3)).run()
        assertEquals(before + 1, Detector.weakNetCount.get())
        Detector.pingRecords.clear()
    }

    @Test
    fun pingRoundToAppServerHostResetsObserver() = runBlocking {
        Observer.type = Type.WEAK
        Observer.errors.add("old")
        System.setProperty(RequestEnv.BASE_URL, "http://no-such-host.invalid/")
        reachThreshold() // the server's host is not found: no round
        assertEquals(Type.WEAK, Observer.type)
        System.clearProperty(RequestEnv.BASE_URL) // localhost
        reachThreshold()
        assertEquals(Type.UNKNOWN, Observer.type)
        assertTrue(Observer.errors.isEmpty())
    }

    @Test
    fun failingDnsJobDisablesHttpDns() {
        // Counts the DNS thread error events so far, so the test can compare against the count
        // before init.
        fun errors() = Omega.recordedEvents().count { it.id == "tech_lolly_dns_thread_error" }
        val before = errors()
        HttpDnsManager.init(HostConfig().apply { hostNames = listOf("localhost") })
        HttpDnsManager.init(HostConfig().apply { hostNames = listOf("no-such-host.invalid") })
        val end = System.currentTimeMillis() + 10_000
        // The DNS work runs apart from the test thread, so this polls for up to ten seconds until
        // the flag is set and a new error event appears.
        while ((!HttpDnsManager.dnsDisabled || errors() == before) && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue(HttpDnsManager.dnsDisabled)
        // Once disabled, lookup gives null for localhost too.
        assertNull(HttpDnsManager.lookup("localhost"))
        assertTrue(errors() > before)
    }
}
