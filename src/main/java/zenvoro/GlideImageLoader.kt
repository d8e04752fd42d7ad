/*
 * Adapts the app's image-request wrappers to Glide. Every call first resolves a Glide
 * RequestManager from whichever host object the wrapper carries, using one fixed precedence order
 * shared by both manager overloads. Lifecycle calls (start, stop, pause, resume) then act on that
 * manager directly. Load calls go through request, which picks the resource type, applies an
 * optional size override and bridges an optional listener, before the built request is submitted
 * or sent into a target or ImageView. A null manager stops each call at its first step, so nothing
 * is built or loaded.
 */
package zenvoro

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.imageloader.GlideHelper
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.didi.nav.driving.glidewrapper.exception.GlideWrapperException
import glide.adapter.CustomTargetWrapper
import glide.adapter.SimpleTargetWrapper
import glide.wrapper.ImageRequestBuilder
import glide.wrapper.ImageRequestManager
import glidetarget.TargetWrapper

/**
 * The app's GlideLoader, on Glide 4.16; registered at the app's start (AppServices), where
 * ImageLoader finds it. A request goes to the Glide RequestManager of its host (GlideHelper); a
 * host that can take none (a detached view or fragment, a finished Activity) skips the request.
 */
class GlideImageLoader : GlideLoader {
    /**
     * Forwards to the manager's onStart, the hook Glide itself calls when the host starts.
     */
    override fun registerListener(requestManager: ImageRequestManager) {
        manager(requestManager)?.onStart()
    }

    override fun unregisterListener(requestManager: ImageRequestManager) {
        manager(requestManager)?.onStop()
    }

    /**
     * Pauses only requests already tracked by the resolved manager; later requests on it are held
     * until resume.
     */
    override fun pause(requestManager: ImageRequestManager) {
        manager(requestManager)?.pauseRequests()
    }

    override fun resume(requestManager: ImageRequestManager) {
        manager(requestManager)?.resumeRequests()
    }

    /**
     * The future returned by submit() is dropped, so the result reaches the caller only through
     * the builder's listener, if one is set.
     */
    override fun <R> submit(builder: ImageRequestBuilder<R>) {
        request(builder)?.submit()
    }

    /** With a size set, the image is decoded to that size (CustomTarget); else to its own. */
    override fun <R> intoTarget(builder: ImageRequestBuilder<R>, targetWrapper: TargetWrapper<R>) {
        val request = request(builder) ?: return
        // Both sizes must be positive: width 100 with height 0 falls back to SimpleTargetWrapper.
        if (builder.width > 0 && builder.height > 0) {
            request.into(CustomTargetWrapper(targetWrapper, builder.width, builder.height))
        } else {
            request.into(SimpleTargetWrapper(targetWrapper))
        }
    }

    override fun <R> intoView(requestBuilder: ImageRequestBuilder<R>, imageView: ImageView) {
        request(requestBuilder)?.into(imageView)
    }

    private fun manager(requestManager: ImageRequestManager): RequestManager? =
        manager(requestManager.getContext(), requestManager.getActivity(), requestManager.getFragmentActivity(), requestManager.getSupportFragment(), requestManager.getFragment(), requestManager.getView())

    /**
     * Precedence runs support fragment, platform fragment, view, FragmentActivity, Activity, then
     * Context. For example, a builder holding both a view and a context is loaded through the
     * view's manager.
     */
    private fun manager(
        context: Context?, activity: Activity?, fragmentActivity: FragmentActivity?,
        supportFragment: Fragment?, fragment: android.app.Fragment?, view: View?
    ): RequestManager? = when {
        supportFragment != null -> GlideHelper.requestManagerForFragment(supportFragment)
        // A platform fragment's own activity is used as its context. If that activity is null,
        // this branch yields null and no lower host (view, context) is tried.
        fragment != null -> fragment.activity?.let { GlideHelper.requestManagerForContext(it) }
        view != null -> GlideHelper.requestManagerForView(view)
        fragmentActivity != null -> GlideHelper.requestManagerForContext(fragmentActivity)
        activity != null -> GlideHelper.requestManagerForContext(activity)
        context != null -> GlideHelper.requestManagerForContext(context)
        else -> null
    }

    /**
     * The cast is unchecked and erased at runtime: builder.type must match R, or a
     * ClassCastException appears later where the resource is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <R> request(builder: ImageRequestBuilder<R>): RequestBuilder<R>? {
        val glideManager = manager(builder.context, builder.activity, builder.fragmentActivity, builder.supportFragment, builder.fragment, builder.view) ?: return null
        val url = builder.url
        var request = when (builder.type) {
            ImageRequestBuilder.Type.FILE -> glideManager.asFile().load(url)
            ImageRequestBuilder.Type.BITMAP -> glideManager.asBitmap().load(url)
            ImageRequestBuilder.Type.DRAWABLE -> glideManager.asDrawable().load(url)
            // A null url still yields a request, built on a null String model rather than through
            // GlideHelper.loadResource.
            ImageRequestBuilder.Type.DEFAULT_DRAWABLE -> url?.let { GlideHelper.loadResource(glideManager, it) } ?: glideManager.load(null as String?)
        } as RequestBuilder<R>
        // The override stacks with the target size chosen in intoTarget, so both carry the same
        // width and height.
        if (builder.width > 0 && builder.height > 0) request = request.override(builder.width, builder.height)
        val listener = builder.listener ?: return request
        return request.listener(object : com.bumptech.glide.request.RequestListener<R> {
            // Glide's exception is wrapped with its message and kept as the cause. The target and
            // data source are not passed on, and the listener's boolean result goes back to Glide
            // unchanged.
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<R>, isFirstResource: Boolean) =
                listener.onLoadFailed(GlideWrapperException(e?.message, e), model, isFirstResource)

            override fun onResourceReady(resource: R & Any, model: Any, target: Target<R>?, dataSource: DataSource, isFirstResource: Boolean) =
                listener.onResourceReady(resource, model, isFirstResource)
        })
    }
}
