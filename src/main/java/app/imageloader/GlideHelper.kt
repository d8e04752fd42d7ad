/*
 * Picks a Glide RequestManager for a fragment, view or context, and returns null when that target
 * cannot take a request. loadResource turns a resource of any type into a Drawable request.
 * Callers first get a manager from one of the requestManagerFor methods, skip loading on null,
 * then pass the manager to loadResource.
 */
package app.imageloader

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

import com.didi.sdk.tools.utils.AppUtils

import java.io.File

class GlideHelper{
    companion object {
        fun requestManagerForFragment(fragment: Fragment): RequestManager? {
            // A fragment that is being removed or is not yet added yields null rather than a
            // manager tied to its lifecycle.
            if (!fragment.isRemoving && fragment.isAdded) {
                return Glide.with(fragment)
            }
            return  null
        }

        fun loadResource(reqManager: RequestManager, res: Any): RequestBuilder<Drawable> {
            // Each branch smart-casts res so the matching typed load overload is chosen; any other
            // type goes to the overload taking Any.
            return when (res) {
                is String -> {reqManager.load(res)}
                is Int -> {reqManager.load(res)}
                is File -> {reqManager.load(res)}
                is Uri -> {reqManager.load(res)}
                is ByteArray -> {reqManager.load(res)}
                is Bitmap -> {reqManager.load(res)}
                is Drawable -> {reqManager.load(res)}
                else -> {reqManager.load(res)}
            }
        }

        fun requestManagerForView(view: View): RequestManager? {
            // A view that is not attached to a window yields null, so the caller skips the load.
            if (view.isAttachedToWindow) {
                return Glide.with(view)
            }
            return null
        }

        // Resolves the context a request should use; null means the request is skipped.
        private fun unwrapActivity(context: Context): Context? {
            if (context is Activity) {
                if (AppUtils.isActivityValid(context)) {
                    return context
                }
            } else {
                // A context that is neither an Activity nor a wrapper whose direct base is an
                // Activity, such as an application context, is used as given; only one level of
                // wrapping is checked.
                if (context !is ContextWrapper || context.baseContext !is Activity) {
                    return context
                }
                // A wrapper around an Activity resolves to that Activity only while it is valid;
                // otherwise null.
                if (AppUtils.isActivityValid(context.baseContext as? Activity)) {
                    return context.baseContext
                }
            }
            return null
        }

        fun requestManagerForContext(context: Context): RequestManager? {
            val unwrapped = unwrapActivity(context) ?: return null
            // The smart casts pick the FragmentActivity, Activity or Context overload of
            // Glide.with for the same object.
            if (unwrapped is FragmentActivity)
            return Glide.with(unwrapped)
            if (unwrapped is Activity)
            return Glide.with(unwrapped)
            return Glide.with(unwrapped)
        }

    }
}
