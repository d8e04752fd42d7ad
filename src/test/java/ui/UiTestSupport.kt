package ui

import android.os.Looper
import appserver.AppServer
import com.didi.sdk.business.api.RequestEnv
import com.peltelin.driver.app.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts the app server (with a PNG route: img/dot.png?w=&h=) and the app's MainActivity. */
fun startApp(): MainActivity {
    System.setProperty(RequestEnv.BASE_URL, AppServer.start(0))
    AppServer.rawRoute("img/dot.png", "image/png") { p -> AppServer.png(p["w"]!!.toInt(), p["h"]!!.toInt(), 0xFFFC9153.toInt()) }
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

fun imageUrl(w: Int, h: Int) = RequestEnv.getInstance().baseUrl + "img/dot.png?w=$w&h=$h"

/** Runs the main looper until done() holds (Glide works on its own threads), at most ~10 s. */
fun idleUntil(done: () -> Boolean) {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(50)
    }
    throw AssertionError("timed out")
}
