/*
 * Provides a lazy main-looper Handler and helpers that run blocks against an IThreadDispatcher.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

import android.os.Handler
import android.os.Looper

val mainThread: Handler by lazy {
    Handler(Looper.getMainLooper())
}

inline fun IThreadDispatcher.runDsl(crossinline block: IThreadDispatcher.() -> Unit) {
    post(Runnable { block() })
}

/**
 * Runs block at once on the calling thread, not posted.
 */
inline fun IThreadDispatcher.dsl(block: IThreadDispatcher.() -> Unit): IThreadDispatcher {
    this.block()
    return this
}
