/*
 * Holds one GlideLoader provider, chosen by a ServiceLoader lookup when the object is first
 * initialized, and forwards all image work to it. Public entry points bind a new
 * ImageRequestManager to a host; internal methods relay lifecycle calls (pause, resume, listener
 * registration) and request execution (submit, into a view or target) to sBaseProvider.
 */
package glide.wrapper

import bridge.BridgeExport
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import zenvoro.GlideLoader
import spi.ServiceLoader
import glidetarget.TargetWrapper

public object ImageLoader {
    /**
     * Being lateinit, if the lookup yields no provider this stays unset and every forwarding call
     * throws UninitializedPropertyAccessException.
     */
    public lateinit var sBaseProvider: GlideLoader

    init {
        // Runs once on first access to the object, so the provider is chosen before any entry
        // point or forwarding method runs.
        loadProvider()
    }

    /**
     * Each entry point builds a fresh ImageRequestManager bound to the given host; nothing is cached
     * here.
     */
    @BridgeExport
    @JvmStatic
    public fun withFragment(xFragment: Fragment): ImageRequestManager {
        return ImageRequestManager().withSupportFragment(xFragment)
    }

    @BridgeExport
    @JvmStatic
    public fun withView(view: View): ImageRequestManager {
        return ImageRequestManager().withView(view)
    }

    @BridgeExport
    @JvmStatic
    public fun withAppFragment(fragment: android.app.Fragment): ImageRequestManager {
        // Takes the framework Fragment, routed to withFragment, while withFragment above takes the
        // AndroidX Fragment and routes to withSupportFragment.
        return ImageRequestManager().withFragment(fragment)
    }

    @BridgeExport
    @JvmStatic
    public fun withActivity(activity: Activity): ImageRequestManager {
        return ImageRequestManager().withActivity(activity)
    }

    @BridgeExport
    @JvmStatic
    public fun withFragmentActivity(activity: FragmentActivity): ImageRequestManager {
        return ImageRequestManager().withFragmentActivity(activity)
    }

    @BridgeExport
    @JvmStatic
    public fun withContext(context: Context): ImageRequestManager {
        return ImageRequestManager().withContext(context)
    }

    internal fun unregisterListener(requestManager: ImageRequestManager) {
        sBaseProvider.unregisterListener(requestManager)
    }

    internal fun <R> submit(builder: ImageRequestBuilder<R>) {
        sBaseProvider.submit(builder)
    }

    /**
     * The shared type parameter R makes the builder's result type match what the target accepts.
     */
    internal fun <R> intoTarget(builder: ImageRequestBuilder<R>, targetWrapper: TargetWrapper<R>) {
        sBaseProvider.intoTarget(builder, targetWrapper)
    }

    // The last provider found is the one used.
    internal fun loadProvider() {
        for (provider in ServiceLoader.load(GlideLoader::class.java)) {
            sBaseProvider = provider
        }
    }

    internal fun pause(requestManager: ImageRequestManager) {
        sBaseProvider.pause(requestManager)
    }

    internal fun resume(requestManager: ImageRequestManager) {
        sBaseProvider.resume(requestManager)
    }

    internal fun registerListener(requestManager: ImageRequestManager) {
        sBaseProvider.registerListener(requestManager)
    }

    internal fun <R> intoView(builder: ImageRequestBuilder<R>, imageView: ImageView) {
        sBaseProvider.intoView(builder, imageView)
    }
}
