package com.didiglobal.audiokit

import android.content.Context

/** The audio kit's shared state: the app context, set at start. */
object AudioKit {
    @JvmStatic
    var context: Context? = null
}
