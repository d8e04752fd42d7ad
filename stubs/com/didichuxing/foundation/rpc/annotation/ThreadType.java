package com.didichuxing.foundation.rpc.annotation;

/**
 * Stands in for the foundation-rpc library's ThreadType: the thread a request's callback runs on.
 * MAIN: the main (UI) thread; WORKER: the network thread that got the reply.
 */
public enum ThreadType {
    MAIN,
    WORKER
}
