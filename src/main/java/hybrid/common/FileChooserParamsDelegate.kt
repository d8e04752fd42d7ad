/*
 * Declares file-chooser settings, a method that builds the chooser intent, and one that turns its
 * result code and data into URIs.
 */
package hybrid.common

import android.content.Intent
import android.net.Uri

interface FileChooserParamsDelegate : ValueSupplier {
    val mode: Int

    fun createIntent(): Intent?

    fun parseResult(resultCode: Int, data: Intent?): Array<Uri?>?

    val title: CharSequence?

    val acceptTypes: Array<String?>?

    val isCaptureEnabled: Boolean

    val filenameHint: String?
}
