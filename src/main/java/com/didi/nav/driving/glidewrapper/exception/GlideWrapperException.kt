package com.didi.nav.driving.glidewrapper.exception

/** Why an image request failed, handed to a glide.wrapper.RequestListener (the loader's own error is the cause). */
class GlideWrapperException(message: String?, cause: Throwable? = null) : Exception(message, cause)
