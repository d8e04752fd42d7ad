package ui

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import appserver.AppServer
import com.bumptech.glide.Glide
import com.didi.nav.driving.glidewrapper.exception.GlideWrapperException
import glide.wrapper.ImageLoader
import glide.wrapper.RequestListener
import glidetarget.TargetWrapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageLoaderTest {
    private val activity = startApp()

    @After
    fun stop() = AppServer.stop()

    @Test
    fun loadsUrlIntoView() {
        val view = ImageView(activity)
        activity.setContentView(view)
        // The served image is 20 by 10, which gives the 2:1 shape checked below.
        ImageLoader.withView(view).load(imageUrl(20, 10)).into(view)
        idleUntil { view.drawable != null }
        val bitmap = (view.drawable as BitmapDrawable).bitmap
        // fitted to the view, keeping the served image's 2:1 shape
        assertEquals(view.width, bitmap.width)
        assertEquals(bitmap.width, 2 * bitmap.height)
    }

    @Test
    fun loadsBitmapIntoTargetAtRequestedSize() {
        var got: Bitmap? = null
        // The 40 by 40 image is requested at 10 by 10, so the bitmap handed to the target is 10
        // wide.
        ImageLoader.withActivity(activity).asBitmap().loadUrl(imageUrl(40, 40)).override(10, 10)
            .into(object : TargetWrapper<Bitmap>() {
                override fun onResourceReady(resource: Bitmap) { got = resource }
            })
        idleUntil { got != null }
        assertEquals(10, got!!.width)
    }

    @Test
    fun failedLoadReachesListenerAndTarget() {
        var error: GlideWrapperException? = null
        var targetFailed = false
        // No raw or JSON route matches missing.png, so the server answers 404 and the load fails.
        ImageLoader.withContext(activity).load(imageUrl(1, 1).replace("dot.png", "missing.png"))
            .listener(object : RequestListener<android.graphics.drawable.Drawable> {
                override fun onResourceReady(resource: android.graphics.drawable.Drawable?, model: Any?, isFirstResource: Boolean) = false
                // Returning false leaves the failure unconsumed, and the test relies on the target
                // still getting onLoadFailed.
                override fun onLoadFailed(e: GlideWrapperException?, model: Any?, isFirstResource: Boolean): Boolean { error = e; return false }
            })
            .into(object : TargetWrapper<android.graphics.drawable.Drawable>() {
                override fun onResourceReady(resource: android.graphics.drawable.Drawable) {}
                override fun onLoadFailed(errorDrawable: android.graphics.drawable.Drawable?) { targetFailed = true }
            })
        idleUntil { targetFailed }
        // The wrapper's exception carries Glide's own GlideException as its cause.
        assertTrue(error!!.cause is com.bumptech.glide.load.engine.GlideException)
    }

    @Test
    fun pauseAndResumeReachTheHostsRequests() {
        val manager = ImageLoader.withActivity(activity)
        // Pausing through the wrapper pauses Glide's request manager for the same activity, as the
        // check on Glide.with shows.
        manager.pause()
        assertTrue(Glide.with(activity).isPaused)
        manager.resume()
        assertFalse(Glide.with(activity).isPaused)
    }
}
