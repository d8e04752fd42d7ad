/*
 * Callback handed the thread and throwable of an error that went uncaught.
 */
package app.callback;

public interface ThreadErrorListener {
    void onUncaughtError(Thread thread, Throwable e);
}
