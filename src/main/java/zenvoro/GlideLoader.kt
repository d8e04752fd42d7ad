/*
 * Defines the operations an image loader exposes over a request manager (listener registration,
 * pause, resume) and three ways to run a request builder: plain submit, into a wrapped target of
 * the same result type R, or into an ImageView.
 */
package zenvoro

import android.widget.ImageView
import glide.wrapper.ImageRequestBuilder
import glide.wrapper.ImageRequestManager
import glidetarget.TargetWrapper
import marker.MetadataMarker

@MetadataMarker
interface GlideLoader {
    fun registerListener(requestManager: ImageRequestManager)
    fun unregisterListener(requestManager: ImageRequestManager)
    fun pause(requestManager: ImageRequestManager)
    fun resume(requestManager: ImageRequestManager)
    fun <R> submit(builder: ImageRequestBuilder<R>)
    fun <R> intoTarget(
        builder: ImageRequestBuilder<R>,
        targetWrapper: TargetWrapper<R>
    )

    fun <R> intoView(
        requestBuilder: ImageRequestBuilder<R>,
        imageView: ImageView
    )
}
