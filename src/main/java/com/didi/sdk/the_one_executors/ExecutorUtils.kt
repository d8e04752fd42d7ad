/*
 * Holds shared tag, executor-type and trace-session constants, plus extension helpers that swap a
 * number matching a predicate for a fallback and wrap runnables, callables and lambdas as
 * RunnableJob or CallableJob.
 */
package com.didi.sdk.the_one_executors

import app.executor.CallableJob
import app.executor.RunnableJob
import java.util.concurrent.Callable

public const val TAG: String = "TheOneExecutors"

public const val TYPE_CPU: Int = 1
public const val TYPE_IO: Int = 2
public const val TYPE_BACKUP: Int = 3

public const val TRACE_SESSION_ADD: Int = 1
public const val TRACE_SESSION_START: Int = 2
public const val TRACE_SESSION_END: Int = 3

public fun Long.selectLongByPredicate(
    pre: (n: Long) -> Boolean,
    default: Long
): Long {
    // Returns the fallback when the predicate holds, otherwise the receiver; for example, -5 with
    // default 10 gives 10, while 0 passes through unchanged.
    return if (pre(this)) default else this
}

// Falls back to [default] when the value is negative.
public fun Long.safeNumLargeThan0(
    default: Long
): Long = selectLongByPredicate({ it < 0 }, default)

public fun Int.selectIntByPredicate(
    pre: (n: Int) -> Boolean,
    default: Int
) : Int {
    return if (pre(this)) default else this
}

// Falls back to [default] when the value is negative.
public fun Int.safeNumLargeThan0(
    default: Int
): Int = selectIntByPredicate({ it < 0 }, default)

public fun Runnable.toJob(): RunnableJob = RunnableJob(this)

/**
 * The job's type T follows the lambda's return type.
 */
public fun <T> (() -> T).toCall(): CallableJob<T> = CallableJob<T>(this)

public fun (() -> Unit).toJob(): RunnableJob = RunnableJob(this)

public fun <T> Callable<T>.toCall(): CallableJob<T> = CallableJob<T>(this)
