package com.didi.sdk.tools.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import glide.wrapper.ImageLoader

/** An ImageView that shows the picture at a URL, loaded through the app's image loader. */
class NetImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    fun loadImage(url: String?) {
        setImageDrawable(null)
        if (url.isNullOrEmpty()) return
        ImageLoader.withContext(context).load(url).into(this)
    }

    /** The name the SFC screens call [loadImage] by. */
    fun setImageUrl(url: String?) = loadImage(url)
}
