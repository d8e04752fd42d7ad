/*
 * Checks the TaskRunner singleton: disk-IO work runs within five seconds, and posted work runs on
 * the main looper. While a delegate is set, the static disk-IO executor hands work to it, until a
 * null delegate restores the default.
 */
package taskexecutor

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TaskRunnerTest {
    @Test
    fun runsOnDiskIoAndMainAndRoutesToDelegate() {
        val runner = TaskRunner.getInstance()
        val io = CountDownLatch(1)
        runner.executeOnDiskIO { io.countDown() }
        assertTrue(io.await(5, TimeUnit.SECONDS))

        var mainLooper: Looper? = null
        runner.postToMainThread { mainLooper = Looper.myLooper() }
        // Robolectric runs posted main-looper work only when the looper is idled, so mainLooper
        // stays null until this call.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(Looper.getMainLooper(), mainLooper)

        val routed = mutableListOf<Runnable>()
        val custom = object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) { routed += runnable }
            override fun postToMainThread(runnable: Runnable) { routed += runnable }
            override fun isMainThread() = false
        }
        runner.setDelegate(custom)
        // The delegate only stores the empty lambda and never runs it, so routed gets exactly one
        // entry.
        TaskRunner.getDiskIOExecutor().execute {}
        assertEquals(1, routed.size)
        runner.setDelegate(null)
        assertSame(runner.mDefaultTaskExecutor, runner.mDelegate)
    }
}
