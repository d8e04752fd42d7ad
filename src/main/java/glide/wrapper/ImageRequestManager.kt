/*
 * Keeps optional references to a context, activities, fragments and a view, set through chained
 * with-calls, and passes the current set into each new ImageRequestBuilder it creates, fixing that
 * builder's result type as Drawable, File or Bitmap. The references are handed over at creation,
 * so a later with-call or clear() only reassigns this manager's fields and does not change which
 * objects an earlier builder received. pause() and resume() hand the whole manager to ImageLoader.
 */
package glide.wrapper

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.io.File

class ImageRequestManager {

    private var context: Context? = null
    private var activity: Activity? = null
    private var fragmentActivity: FragmentActivity? = null
    private var supportFragment: Fragment? = null
    private var fragment: android.app.Fragment? = null
    private var view: View? = null

    /**
     * Sets the URL and the Drawable result type on one builder; a null url is passed to loadUrl
     * unchanged.
     */
    fun load(url: String?): ImageRequestBuilder<Drawable> {
        return ImageRequestBuilder<Drawable>(context, activity, fragmentActivity, supportFragment, fragment, view)
            .apply { loadUrl(url); setDrawable() }
    }

    fun asFile(): ImageRequestBuilder<File> {
        return ImageRequestBuilder<File>(context, activity, fragmentActivity, supportFragment, fragment, view)
                .apply { setFile() }
    }

    fun asBitmap(): ImageRequestBuilder<Bitmap> {
        return ImageRequestBuilder<Bitmap>(context, activity, fragmentActivity, supportFragment, fragment, view)
                .apply { setBitmap() }
    }

    fun asDrawable(): ImageRequestBuilder<Drawable> {
        return ImageRequestBuilder<Drawable>(context, activity, fragmentActivity, supportFragment, fragment, view)
                .apply { setDrawable() }
    }

    fun asDefaultDrawable(): ImageRequestBuilder<Drawable> {
        return ImageRequestBuilder<Drawable>(context, activity, fragmentActivity, supportFragment, fragment, view)
                .apply { setDefaultDrawable() }
    }

    fun getSupportFragment(): Fragment? {
        return supportFragment
    }

    fun getFragment(): android.app.Fragment? {
        return fragment
    }

    fun getFragmentActivity(): FragmentActivity? {
        return fragmentActivity
    }

    fun getContext(): Context? {
        return context
    }

    fun getView(): View? {
        return view
    }

    fun getActivity(): Activity? {
        return activity
    }

    /**
     * Drops all six references, after which new with-calls can refill the same manager.
     */
    fun clear() {
        context = null
        activity = null
        fragmentActivity = null
        supportFragment = null
        fragment = null
        view = null
    }

    fun withContext(context: Context): ImageRequestManager {
        this.context = context
        return this
    }

    fun withActivity(activity: Activity): ImageRequestManager {
        this.activity = activity
        return this
    }

    fun withFragmentActivity(activity: FragmentActivity): ImageRequestManager {
        this.fragmentActivity = activity
        return this
    }

    /**
     * Each with-call overwrites only its own field, so several hosts can be set together;
     * returning this allows chaining.
     */
    fun withSupportFragment(xFragment: androidx.fragment.app.Fragment): ImageRequestManager {
        this.supportFragment = xFragment
        return this
    }

    fun withFragment(fragment: android.app.Fragment): ImageRequestManager {
        this.fragment = fragment
        return this
    }

    fun withView(view: View): ImageRequestManager {
        this.view = view
        return this
    }

    /**
     * ImageLoader gets this manager itself, so the references set beforehand are what it works
     * with.
     */
    fun pause() {
        ImageLoader.pause(this)
    }

    fun resume() {
        ImageLoader.resume(this)
    }
}
