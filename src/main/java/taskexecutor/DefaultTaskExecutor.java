package taskexecutor;

/**
 * The default executor: an IO thread pool and the main looper, handed on to androidx's DefaultTaskExecutor.
 */
public class DefaultTaskExecutor extends TaskExecutor {
    private final androidx.arch.core.executor.DefaultTaskExecutor mExecutor =
            new androidx.arch.core.executor.DefaultTaskExecutor();

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        mExecutor.executeOnDiskIO(runnable);
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        mExecutor.postToMainThread(runnable);
    }

    @Override
    public boolean isMainThread() {
        return mExecutor.isMainThread();
    }
}
