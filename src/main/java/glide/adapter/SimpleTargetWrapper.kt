/*
 * Forwards every lifecycle and load callback of a Glide SimpleTarget to an optional TargetWrapper,
 * calling the base method first wherever one is called. A null wrapper leaves only the base-class
 * behaviour.
 */
package glide.adapter

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import glidetarget.TargetWrapper

/**
 * No width or height is taken here; sizing is left to the no-argument SimpleTarget constructor.
 */
class SimpleTargetWrapper<Z>(private val mTargetWrapper: TargetWrapper<Z>?): SimpleTarget<Z>()  {
    override fun onDestroy() {
        super.onDestroy()
        mTargetWrapper?.onDestroy()
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        super.onLoadCleared(placeholder)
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
     * The transition argument is ignored and only the non-null resource reaches the wrapper.
     */
    override fun onResourceReady(resource: Z & Any, transition: Transition<in Z>?) {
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
