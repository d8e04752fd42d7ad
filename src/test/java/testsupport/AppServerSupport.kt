package testsupport

import android.os.Looper
import appserver.AppServer
import com.didi.sdk.business.api.RequestEnv
import org.robolectric.Shadows.shadowOf

/** Starts the app-server stand-in on a free port and points the app's requests at it. */
fun startAppServer() {
    System.setProperty(RequestEnv.BASE_URL, AppServer.start(0))
}

fun stopAppServer() {
    AppServer.stop()
    System.clearProperty(RequestEnv.BASE_URL)
}

/** Runs the main looper until [done] holds; fails with [what] after [seconds] seconds. */
fun awaitMain(what: String = "condition", seconds: Int = 10, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out: $what" }
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
