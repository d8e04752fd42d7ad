/*
 * Wraps a TagLogger, by default a DefaultTagLogger, passing configuration and flushing to it, and
 * offers one shared default instance.
 */
package com.didi.sdk.foundation.logger

import com.didi.sdk.business.api.LogConfig
import java.util.Objects

// Forwards every logging call to the wrapped slave logger.
class DelegatingLogger(private val slave: TagLogger = DefaultTagLogger()) : TagLogger by slave {
    fun init(config: LogConfig) {
        // Only init checks the context; calling setConfig directly skips this check.
        Objects.requireNonNull(config.context, "The context of logger shouldn't be null.")
        setConfig(config)
    }

    override fun setConfig(config: LogConfig) {
        slave.setConfig(config)
    }

    override fun flush() {
        slave.flush()
    }

    companion object {
        @JvmStatic
        fun getDefault(): DelegatingLogger {
            return DefaultHolder.defaultLogger
        }
    }

    /**
     * The holder is initialized on the first getDefault call, so the shared logger is created
     * lazily and only once.
     */
    private object DefaultHolder {
        val defaultLogger = DelegatingLogger()
    }
}
