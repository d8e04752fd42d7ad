/*
 * Keeps a registry of thread dispatchers by name, guarded by a read-write lock. Entries are
 * created, looked up, created on demand, or all stopped and cleared.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock

internal object DLocationThreadDispatcherManager {
    private val dispatchers = mutableMapOf<String, IThreadDispatcher>()
    /**
     * Not private because the inline getOrCreateDispatcher reads it at call sites.
     */
    val lock = ReentrantReadWriteLock()

    fun createDispatcher(name: String): IThreadDispatcher {
        return lock.writeLock().withLock {
            val threadDispatcher = DLocationThreadDispatcher(name)
            dispatchers[name] = threadDispatcher
            threadDispatcher
        }
    }

    fun getDispatcher(name: String): IThreadDispatcher? {
        return lock.readLock().withLock {
            dispatchers[name]
        }
    }

    inline fun <reified T : IThreadDispatcher> getOrCreateDispatcher(name: String): T {
        // Holding the write lock across the lookup and the creation makes them atomic. The
        // reentrant lock lets the nested read and write acquisitions succeed.
        lock.writeLock().withLock {
            var dispatcher = getDispatcher(name) as? T
            if (dispatcher == null) {
                // An existing entry that is not a T gives null above and is replaced.
                dispatcher = createDispatcher(name) as T
            }
            return dispatcher
        }
    }

    fun stopAll() {
        lock.writeLock().withLock {
            dispatchers.values.forEach {
                it.stop()
            }
            // Clearing after stopping means later lookups return null until a dispatcher is
            // recreated.
            dispatchers.clear()
        }
    }
}
