package com.didiglobal.teemo

// Restores the observer's tracked state to its initial values.
internal object ObserverReset : () -> Unit {
    override fun invoke() {
        logMessage("Observer, reset")
        Observer.type = Type.UNKNOWN
        Observer.index = -1
        Observer.startTime = 0
        Observer.count = 0
        // Empties the existing error collection in place rather than replacing it.
        Observer.errors.clear()
    }
}
