/*
 * Shows a permission explanation panel over an Activity's window and takes it down again. Each
 * show call inflates one layout and fills its name and description text views. It then adds the
 * panel to the window's decor view. Both show calls first remove the panel from the previous call,
 * then overwrite the two shared fields, so removeOverlay can detach the latest panel. Contexts
 * that are not an Activity are ignored.
 */
package keyreport.overlay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.didi.sdk.keyreport.R
import com.didi.sdk.keyreport.permission.Permisssion

@SuppressLint("StaticFieldLeak")
object PermissionOverlay {
    /**
     * Set by each show call to the current Activity's decor view. The isInitialized check lets
     * removeOverlay run before any show call.
     */
    private lateinit var decorView: ViewGroup
    /**
     * The last inflated panel. It is always assigned right after decorView, so removeOverlay
     * detaches it from the same parent.
     */
    private lateinit var rootView: View

    fun showCustomOverlay(context: Context?, name: String?, desc: String?) {

        if (context is Activity) {
            // Must run before the fields are overwritten, or the earlier panel would stay on
            // screen with no reference left to remove it.
            removeOverlay()
            decorView = context.window.decorView as ViewGroup
            // attachToRoot is false, so the view gets layout params from decorView but is added
            // only after the texts pass the check below.
            rootView = LayoutInflater.from(context)
                .inflate(R.layout.map_common_permission_desc_view, decorView, false)
            val tvName = rootView.findViewById<TextView>(R.id.permission_name)
            val tvDesc = rootView.findViewById<TextView>(R.id.permission_desc)

            // With a null or empty name or description, nothing is shown, though the previous
            // panel has already been removed.
            if (name.isNullOrEmpty() || desc.isNullOrEmpty() || !::decorView.isInitialized) {
                return
            }

            tvName.text = name
            tvDesc.text = desc
            decorView.addView(rootView)
        }
    }

    /**
     * Removes the overlay that the last show call inflated; each show call removes the one before.
     * Does nothing if no show call has run yet.
     */
    fun removeOverlay() {
        if (::decorView.isInitialized) {
            decorView.removeView(rootView)
        }
    }

    /**
     * Same flow as showCustomOverlay, but the texts come from string resources picked by the
     * permission value.
     */
    fun showPermissionOverlay(context: Context?, permission: Permisssion) {

        if (context is Activity) {
            removeOverlay()
            decorView = context.window.decorView as ViewGroup
            rootView = LayoutInflater.from(context)
                .inflate(R.layout.map_common_permission_desc_view, decorView, false)
            val tvName = rootView.findViewById<TextView>(R.id.permission_name)
            val tvDesc = rootView.findViewById<TextView>(R.id.permission_desc)


            var permName = ""
            var permDesc = ""

            // For example, CAMERA reads the camera title and description. Any value not listed
            // leaves both strings empty, so the check below returns without showing anything.
            when (permission) {
                Permisssion.LOCTION -> {
                    permName = context.getString(R.string.map_permission_loction_title)
                    permDesc = context.getString(R.string.map_permission_loction_desc)
                }
                Permisssion.CONTACT -> {
                    permName = context.getString(R.string.map_permission_contacter_title)
                    permDesc = context.getString(R.string.map_permission_contacter_desc)
                }
                Permisssion.RECORD_AUDIO -> {
                    permName = context.getString(R.string.map_permission_record_audio_title)
                    permDesc = context.getString(R.string.map_permission_record_audio_desc)
                }
                Permisssion.CAMERA -> {
                    permName = context.getString(R.string.map_permission_camera_title)
                    permDesc = context.getString(R.string.map_permission_camera_desc)
                }
                Permisssion.EXTERNAL_STORAGE -> {
                    permName =  context.getString(R.string.map_permission_external_storage_title)
                    permDesc = context.getString(R.string.map_permission_external_storage_desc)
                }
                else -> {
                }
            }

            if (permName.isEmpty() || permDesc.isEmpty() || !::decorView.isInitialized) {
                return
            }

            tvName.text = permName
            tvDesc.text = permDesc
            decorView.addView(rootView)
        }
    }
}
