/*
 * Runs posted tasks one at a time, in posting order, on a single daemon thread with the given
 * name. A failing task goes to the exception handler when one is set; otherwise the exception is
 * rethrown and the executor replaces the dead thread. After stop, new posts are dropped and tasks
 * already queued still run.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A named worker thread; a task's exception goes to the exception handler and the thread goes on. */
public class DLocationThreadDispatcher implements IThreadDispatcher {
    private final ExecutorService executor;
    private volatile Function2<Thread, Throwable, Unit> exceptionHandler;

    public DLocationThreadDispatcher(String name) {
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, name);
            // A daemon thread does not keep the JVM alive on its own.
            thread.setDaemon(true);
            return thread;
        });
    }

    public void setExceptionHandler(Function2<Thread, Throwable, Unit> handler) {
        exceptionHandler = handler;
    }

    @Override
    public void post(Runnable task) {
        if (executor.isShutdown()) return;
        executor.execute(() -> {
            try {
                task.run();
            } catch (Throwable e) {
                // The volatile field is read once, so a handler change between the null check and
                // the call cannot slip in.
                Function2<Thread, Throwable, Unit> handler = exceptionHandler;
                if (handler == null) throw e;
                handler.invoke(Thread.currentThread(), e);
            }
        });
    }

    @Override
    public void stop() {
        executor.shutdown();
    }
}
