package glidetarget

import android.graphics.drawable.Drawable

/**
 * What an image request delivers into when it has no view (ImageLoader's intoTarget; the Glide
 * adapters SimpleTargetWrapper and CustomTargetWrapper forward to it). Only onResourceReady must be
 * written; the other callbacks do nothing unless overridden.
 */
abstract class TargetWrapper<R> {
    abstract fun onResourceReady(resource: R & Any)

    open fun onLoadStarted(placeholder: Drawable?) {}

    open fun onLoadFailed(errorDrawable: Drawable?) {}

    open fun onLoadCleared(placeholder: Drawable?) {}

    open fun onStart() {}

    open fun onStop() {}

    open fun onDestroy() {}
}
