package com.didiglobal.teemo

internal object Observer {
    @Volatile var type = Type.UNKNOWN
    @Volatile var index = -1
    @Volatile var startTime = 0L
    @Volatile var count = 0
    val errors: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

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
