/*
 * Adapts a Glide CustomTarget of the given width and height to a TargetWrapper. Each Glide
 * callback runs any base-class handling first, then is forwarded to the wrapper. A null wrapper
 * turns every forward into a no-op.
 */
package glide.adapter

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import glidetarget.TargetWrapper

class CustomTargetWrapper<T>(private val mTargetWrapper: TargetWrapper<T>?, width: Int, height: Int): CustomTarget<T>(width, height) {
    override fun onDestroy() {
        super.onDestroy()
        mTargetWrapper?.onDestroy()
    }

    /**
     * CustomTarget declares this method abstract, so there is no super call; only the wrapper
     * hears that the load was cleared.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        mTargetWrapper?.onLoadCleared(placeholder)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        mTargetWrapper?.onLoadFailed(errorDrawable)
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)

        mTargetWrapper?.onLoadStarted(placeholder)
    }

    /**
     * The transition is dropped: the wrapper gets only the non-null resource, so no Glide
     * animation is applied here.
     */
    override fun onResourceReady(resource: T & Any, transition: Transition<in T>?) {
        mTargetWrapper?.onResourceReady(resource)
    }

    override fun onStart() {
        super.onStart()
        mTargetWrapper?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mTargetWrapper?.onStop()
    }


}
