/*
 * Wraps a Kotlin lambda or a Runnable so either runs through one execute call.
 */
package app.executor

import app.reflect.Logger

class RunnableJob {

    private val job: (() -> Unit)?
    private val task: Runnable?

    constructor(job: () -> Unit) {
        this.job = job
        this.task = null
    }

    constructor(job: Runnable) {
        this.job = null
        this.task = job
    }

    // Exactly one of job or task is expected to be set.
    fun execute() {
        if (task == null && job != null) {
            job.invoke()
            return
        }

        if (task != null && job == null) {
            task.run()
        } else {
            // Both constructors set exactly one field, so neither of them leads to this logging
            // branch.
            Logger.error("you must set job or task.")
        }

    }

}
