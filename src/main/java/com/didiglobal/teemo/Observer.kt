package com.didiglobal.teemo

internal object Observer {
    // Runs the action and reports any failure instead of letting it escape the worker thread.
    class SafeRunnable(val action: () -> Unit) : Runnable {
        override fun run() {
            try {
                action.invoke()
            } catch (throwable: Throwable) {
                reportError("Observer, single thread error", throwable)
            }
        }
    }

}
