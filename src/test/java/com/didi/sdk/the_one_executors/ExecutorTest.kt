/*
 * Checks that Runnable and Callable wrappers run their work when executed, and that
 * safeNumLargeThan0 falls back to its argument.
 */
package com.didi.sdk.the_one_executors

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.Callable

class ExecutorTest {
    @Test
    fun jobsAndCallsRunTheirWork() {
        var ran = false
        Runnable { ran = true }.toJob().execute()
        assertTrue(ran)
        assertEquals(42, { 42 }.toCall().execute())
        assertEquals("x", Callable { "x" }.toCall().execute())
        // -5 is not above zero, so the fallback 10 comes back.
        assertEquals(10L, (-5L).safeNumLargeThan0(10L))
    }
}
