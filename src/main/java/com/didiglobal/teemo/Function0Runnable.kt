/*
 * Adapts a Kotlin no-argument function to Runnable, calling it on each run.
 */
package com.didiglobal.teemo

internal class Function0Runnable(private val function: () -> Unit) : Runnable {
    override fun run() {
        function.invoke()
    }
}
