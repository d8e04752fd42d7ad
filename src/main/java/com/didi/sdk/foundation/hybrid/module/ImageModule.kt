/*
 * Every failure, from a container with no page to a write error, is caught and reported as errno 1
 * with the exception's message, or "save failed" when the message is null.
 */
package com.didi.sdk.foundation.hybrid.module

import android.os.Environment
import android.util.Base64
import app.export.ExportMethod
import app.export.JsCallback
import com.didi.sdk.foundation.hybrid.view.HybridContainer
import org.json.JSONObject
import java.io.File

/**
 * Saves a page's image ("image": base64, optionally a data: URL) as a file in the app's pictures
 * dir; the page hears {"errno":0,"path":...} or {"errno":1,"errmsg":...}.
 */
class ImageModule(private val container: HybridContainer) {
    @ExportMethod("saveImage")
    fun saveImage(params: JSONObject, callback: JsCallback?) {
        val result = try {
            val activity = container.activity ?: throw IllegalStateException("no page")
            // Keeps what follows "base64,", so a data: URL and a bare base64 string both work. A
            // missing key gives an empty string, which decodes to no bytes and fails the check
            // below.
            val data = params.optString("image").substringAfter("base64,")
            // Malformed base64 throws IllegalArgumentException, which the catch reports.
            val bytes = Base64.decode(data, Base64.DEFAULT)
            require(bytes.isNotEmpty()) { "no image" }
            // Falls back to internal files when getExternalFilesDir returns null.
            val dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: activity.filesDir
            // The name is the current milliseconds, always with .png, whatever format the bytes
            // are.
            val file = File(dir.apply { mkdirs() }, "img_${System.currentTimeMillis()}.png")
            file.writeBytes(bytes)
            JSONObject().put("errno", 0).put("path", file.absolutePath)
        } catch (e: Exception) {
            JSONObject().put("errno", 1).put("errmsg", e.message ?: "save failed")
        }
        callback?.onCallBack(result)
    }
}
