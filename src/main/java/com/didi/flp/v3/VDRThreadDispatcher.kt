/*
 * Three named worker-thread dispatchers are each built lazily on first use. Each property looks up
 * or creates a dispatcher by name in DLocationThreadDispatcherManager, and then gives it an
 * exception handler. That handler logs any uncaught failure and reports its stack trace under a
 * fixed tag.
 */
package com.didi.flp.v3

import android.util.Log
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcher
import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcherManager
import com.didichuxing.bigdata.dp.locsdk.common.utils.IThreadDispatcher
import report.ThreadReporter

/**
 * Kotlin's default lazy is synchronized, so this block runs once, and every later read returns the
 * same dispatcher.
 */
val flpWorkThreadDispatcher: IThreadDispatcher by lazy {
    DLocationThreadDispatcherManager.run {
        // The write lock spans both lookup and creation, so other holders of the lock cannot act
        // between the two steps.
        lock.writeLock().lock()
        try {
            // An entry that is not a DLocationThreadDispatcher falls through to createDispatcher.
            getDispatcher("FLP_V3") as? DLocationThreadDispatcher ?: createDispatcher("FLP_V3") as DLocationThreadDispatcher
        } finally {
            lock.writeLock().unlock()
        }
    }.apply {
        // apply runs after the lock is released, so the handler is installed outside it.
        setExceptionHandler { _, exception: Throwable ->
            LogHelper.logError(exception)
            ThreadReporter.report("flp_v3_work_thread", Log.getStackTraceString(exception))
        }
    }
}


val eskfWorkThreadDispatcher: IThreadDispatcher by lazy {
    DLocationThreadDispatcherManager.run {
        lock.writeLock().lock()
        try {
            getDispatcher("VDR") as? DLocationThreadDispatcher ?: createDispatcher("VDR") as DLocationThreadDispatcher
        } finally {
            lock.writeLock().unlock()
        }
    }.apply {
        setExceptionHandler { _, exception: Throwable ->
            LogHelper.logError(exception)
            // The report tag differs from the "VDR" lookup name.
            ThreadReporter.report("eskf_work_thread", Log.getStackTraceString(exception))
        }
    }
}

val downWorkThreadDispatcher: IThreadDispatcher by lazy {
    DLocationThreadDispatcherManager.run {
        lock.writeLock().lock()
        try {
            getDispatcher("DownEph") as? DLocationThreadDispatcher ?: createDispatcher("DownEph") as DLocationThreadDispatcher
        } finally {
            lock.writeLock().unlock()
        }
    }.apply {
        setExceptionHandler { _, exception: Throwable ->
            LogHelper.logError(exception)
            ThreadReporter.report("DownEph", Log.getStackTraceString(exception))
        }
    }
}
