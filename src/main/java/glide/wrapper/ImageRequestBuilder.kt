package glide.wrapper

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import glidetarget.TargetWrapper

/**
 * One image request made by ImageRequestManager: the host it is bound to, the url, what it decodes to
 * and where it goes. into/submit hand it to ImageLoader's loader.
 */
class ImageRequestBuilder<R>(
    val context: Context?,
    val activity: Activity?,
    val fragmentActivity: FragmentActivity?,
    val supportFragment: Fragment?,
    val fragment: android.app.Fragment?,
    val view: View?
) {
    /** What the request decodes to; DEFAULT_DRAWABLE lets the loader pick by the model's type. */
    enum class Type { DEFAULT_DRAWABLE, DRAWABLE, BITMAP, FILE }

    var url: String? = null
        private set
    var type = Type.DEFAULT_DRAWABLE
        private set
    /** The size to decode to; 0 keeps the image's own size. */
    var width = 0
        private set
    var height = 0
        private set
    var listener: RequestListener<R>? = null
        private set

    fun loadUrl(url: String?): ImageRequestBuilder<R> {
        this.url = url
        return this
    }

    fun setDrawable() {
        type = Type.DRAWABLE
    }

    fun setDefaultDrawable() {
        type = Type.DEFAULT_DRAWABLE
    }

    fun setBitmap() {
        type = Type.BITMAP
    }

    fun setFile() {
        type = Type.FILE
    }

    fun override(width: Int, height: Int): ImageRequestBuilder<R> {
        this.width = width
        this.height = height
        return this
    }

    fun listener(listener: RequestListener<R>?): ImageRequestBuilder<R> {
        this.listener = listener
        return this
    }

    fun into(imageView: ImageView) {
        ImageLoader.intoView(this, imageView)
    }

    fun into(target: TargetWrapper<R>) {
        ImageLoader.intoTarget(this, target)
    }

    /** Loads without a target (e.g. to warm the cache); the listener still hears the result. */
    fun submit() {
        ImageLoader.submit(this)
    }
}
