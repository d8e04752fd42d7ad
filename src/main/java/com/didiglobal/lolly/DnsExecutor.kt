/*
 * Runs DNS work one task at a time on a single lazily created background thread. If a task throws,
 * DNS is switched off through HttpDnsManager.dnsDisabled, and the error is then logged and
 * reported.
 */
package com.didiglobal.lolly

import com.didichuxing.omega.sdk.Omega
import logging.Logger
import java.util.concurrent.Executors

private const val tag = "manager"

// single background thread that runs the DNS work
private val dnsExecutor by lazy {
    Executors.newSingleThreadExecutor()
}

internal fun runOnDnsExecutor(function: () -> Unit) {
    // The returned Future is dropped, and the task body catches every Throwable, so errors show up
    // only through the catch below.
    dnsExecutor.submit(Runnable {
        try {
            function()
        } catch (t: Throwable) {
            // This flag is set before logging, so a failure while logging cannot skip it.
            HttpDnsManager.dnsDisabled = true
            try {
                Logger.logError(tag, "thread error", t)
                Omega.trackEvent(
                    "tech_lolly_dns_thread_error", HashMap<String, Any?>().apply {
                        this["thread_error"] = t.message
                        // Milliseconds since HttpDnsManager.initTime. For example, a failure 1.5 s
                        // after it gives 1_500.
                        this["after_init"] = System.currentTimeMillis() - HttpDnsManager.initTime
                    }
                )
            } catch (ignore: Throwable) {
            }
        }

    })
}
