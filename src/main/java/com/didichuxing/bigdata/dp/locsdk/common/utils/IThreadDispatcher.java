package com.didichuxing.bigdata.dp.locsdk.common.utils;

/** A worker that runs posted tasks in order on its own thread. */
public interface IThreadDispatcher {
    void post(Runnable task);

    void stop();
}
