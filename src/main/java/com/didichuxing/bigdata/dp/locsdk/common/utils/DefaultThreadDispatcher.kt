package com.didichuxing.bigdata.dp.locsdk.common.utils

import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper

val logWorkThreadDispatcher: IThreadDispatcher by lazy {
    val manager = DLocationThreadDispatcherManager
    // Look up or create the dispatcher while holding the manager's write lock
    manager.lock.writeLock().lock()
    val dispatcher = try {
        manager.getDispatcher("Log") as? DLocationThreadDispatcher
            ?: manager.createDispatcher("Log") as DLocationThreadDispatcher
    } finally {
        // Released in finally so a failed cast or create never leaves the write lock held.
        manager.lock.writeLock().unlock()
    }
    dispatcher.apply {
        // Exceptions handed to this handler are only logged; the thread argument is ignored.
        setExceptionHandler { _, e ->
            LogHelper.log(e)
        }
    }
}

val ordinaryWorkThreadDispatcher: IThreadDispatcher by lazy {
    val manager = DLocationThreadDispatcherManager
    // Look up or create the dispatcher while holding the manager's write lock
    manager.lock.writeLock().lock()
    val dispatcher = try {
        manager.getDispatcher("Ordinary") as? DLocationThreadDispatcher
            ?: manager.createDispatcher("Ordinary") as DLocationThreadDispatcher
    } finally {
        manager.lock.writeLock().unlock()
    }
    dispatcher.apply {
        setExceptionHandler { _, e ->
            LogHelper.log(e)
        }
    }
}
