package com.didi.sdk.tools.widgets

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.ImageView
import java.net.URL
import java.util.concurrent.Executors

/** An ImageView that shows the picture at a URL, fetched off the main thread. */
class NetImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    /** The URL last asked for; a reply for an older URL is dropped. */
    var url: String? = null
        private set

    fun loadImage(url: String?) {
        this.url = url
        setImageDrawable(null)
        if (url.isNullOrEmpty()) return
        LOADER.execute {
            val bitmap = runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
            MAIN.post { if (this.url == url && bitmap != null) setImageBitmap(bitmap) }
        }
    }

    /** The name the SFC screens call [loadImage] by. */
    fun setImageUrl(url: String?) = loadImage(url)

    private companion object {
        val LOADER = Executors.newFixedThreadPool(2)
        val MAIN = Handler(Looper.getMainLooper())
    }
}
