package com.peltelin.driver.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import appserver.AppServer
import com.didi.sdk.business.api.RequestEnv
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * README's start command (not part of the test run): starts the app under Robolectric, launches
 * MainActivity, or the Activity named by -Dscreen, or shows the Fragment named by -Dscreen in
 * MainActivity's container; prints the views and texts on the screen and writes target/screen.png.
 * Before the app is created it starts the app-server stand-in and points RequestEnv's setting at it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            System.setProperty(RequestEnv.BASE_URL, AppServer.start(0))
            println("App server: ${AppServer.url()}")
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = AppServer.stop()
    }

    @Test
    fun start() {
        val screen = System.getProperty("screen").orEmpty()
        val type = if (screen.isEmpty()) MainActivity::class.java else Class.forName(screen)
        val activity: Activity = if (Activity::class.java.isAssignableFrom(type)) {
            Robolectric.buildActivity(type.asSubclass(Activity::class.java)).setup().get()
        } else {
            Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
                it.supportFragmentManager.beginTransaction()
                    .replace(com.peltelin.driver.R.id.main_container, type.newInstance() as Fragment).commitNow()
            }
        }
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
        println("Screen: ${activity.javaClass.name}")
        print(root, "")
        val bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/screen.png")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG written: ${out.absolutePath}")
    }

    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        val id = if (view.id > 0) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        println("$indent${view.javaClass.simpleName}$id$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
