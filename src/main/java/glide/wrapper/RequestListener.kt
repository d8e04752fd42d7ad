/*
 * Callback for the outcome of a load; each method returns a Boolean to its caller.
 */
package glide.wrapper

import com.didi.nav.driving.glidewrapper.exception.GlideWrapperException

interface RequestListener<R> {
    fun onResourceReady(resource: R?, model: Any?, isFirstResource: Boolean): Boolean
    fun onLoadFailed(e: GlideWrapperException?, model: Any?, isFirstResource: Boolean): Boolean
}
