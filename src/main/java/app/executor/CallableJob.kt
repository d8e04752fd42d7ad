/*
 * Wraps a Kotlin lambda or a Callable behind one execute call that returns its result.
 */
package app.executor

import app.reflect.Logger
import java.util.concurrent.Callable

class CallableJob<T> {
    private val job: (() -> T)?
    private val task: Callable<T>?

    constructor(job: () -> T) {
        this.job = job
        task = null
    }

    constructor(job: Callable<T>) {
        this.job = null
        task = job
    }

    // Exactly one of job or task is expected to be set.
    fun execute(): T? {
        if (task == null && job != null) {
            return job.invoke()
        }

        return if (task != null && job == null) {
            task.call()
        } else {
            // Reached only when both or neither are set, which neither constructor produces; the
            // result is then null.
            Logger.error("you must set job or task on Call.")
            null
        }
    }

}
