package zenvoro

import android.widget.ImageView
import glide.wrapper.RequestBuilder2
import glide.wrapper.RequestManager2
import glidetarget.TargetWrapper
import marker.MetadataMarker

@MetadataMarker
interface GlideLoader {
    fun registerListener(builder: RequestManager2)
    fun unregisterListener(builder: RequestManager2)
    fun pause(builder: RequestManager2)
    fun resume(builder: RequestManager2)
    fun <R> submit(builder: RequestBuilder2<R>)
    /**
     * R ties the builder's resource type to the target wrapper's, so a mismatched pair does not
     * compile.
     */
    fun <R> intoTarget(
        builder: RequestBuilder2<R>,
        targetWrapper: TargetWrapper<R>
    )

    fun <R> intoView(
        requestBuilder: RequestBuilder2<R>,
        imageView: ImageView
    )
}
