package com.didi.sdk.tools.utils

import java.io.Closeable

/**
 * 关闭并忽略所有异常，返回原对象
 */
fun Closeable?.closeQuietly(): Closeable? {
    return this?.apply {
        // runCatching swallows any Throwable from close(); a null receiver returns null.
        runCatching { close() }
    }
}
