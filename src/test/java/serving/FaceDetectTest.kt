/*
 * Tests the singleton detection statistics: start opens a session bound to a BuryPoint, recorded
 * frames and a fallback update its counters, and report writes at most one report per session. The
 * second test shows how a user cancel and markInterrupted change the reported result.
 */
package serving

import com.didi.safety.onesdk.business.BuryPoint
import facedetect.DetectStatistics
import org.junit.Assert.assertEquals
import org.junit.Test
import result.ResultCode

class FaceDetectTest {
    @Test
    fun oneReportPerSessionWithCounts() {
        val stats = DetectStatistics.getInstance()
        val point = BuryPoint()
        stats.start(7, true, null, point)
        // Frame codes 1, 0, 18 and -1 are recorded before the fallback, and the asserts below
        // expect one multi-face, one error status and one not-centered count from them.
        listOf(1, 0, 18, -1).forEach { stats.recordFrame(it) }
        stats.onFallback(19)
        stats.report(ResultCode.SUCCESS, null)
        // A second report in the same session is dropped, so single finds only the fallback
        // report.
        stats.report(ResultCode.USER_CANCEL, null)
        val r = point.reports.single()
        assertEquals("fallback", r.callResult)
        assertEquals(8, r.fallbackIndex)
        assertEquals(1, r.multiFace)
        assertEquals(1, r.errorStatus) // a 0 after an error code
        assertEquals(1, r.counts["notCenterCount"])
    }

    @Test
    fun cancelIsInterruptUnlessMarkedInterrupted() {
        val stats = DetectStatistics.getInstance()
        val point = BuryPoint()
        // A plain user cancel is reported as "interrupt"; after markInterrupted, another result
        // code is reported with status 1.
        stats.start(8, true, null, point)
        stats.report(ResultCode.USER_CANCEL, null)
        assertEquals("interrupt", point.reports.single().callResult)
        stats.start(9, true, null, point)
        stats.markInterrupted()
        stats.report(ResultCode(5, "x"), null)
        assertEquals(1, point.reports.last().status)
    }
}
