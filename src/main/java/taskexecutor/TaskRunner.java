/*
 * Holds a lazily created, process-wide TaskExecutor that hands disk I/O work, main-thread posts
 * and main-thread checks to a replaceable delegate. The two static Executor adapters look up the
 * singleton on each execute call, so they follow whichever delegate is current at that moment. The
 * delegate starts as a DefaultTaskExecutor made in the constructor, and setDelegate(null) restores
 * it.
 */
package taskexecutor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.concurrent.Executor;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class TaskRunner extends TaskExecutor {
    /**
     * Volatile so that the unlocked read in getInstance sees a fully built instance.
     */
    public static volatile TaskRunner sInstance;
    @NonNull
    public static final Executor sDiskIOExecutor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            TaskRunner.getInstance().executeOnDiskIO(runnable);
        }
    };
    @NonNull
    public static final Executor sMainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            TaskRunner.getInstance().postToMainThread(runnable);
        }
    };
    @NonNull
    public TaskExecutor mDefaultTaskExecutor;
    @NonNull
    public TaskExecutor mDelegate;

    public TaskRunner() {
        TaskExecutor defaultTaskExecutor = new DefaultTaskExecutor();
        this.mDefaultTaskExecutor = defaultTaskExecutor;
        // Both fields point at the same object at first, so all calls reach the default executor
        // until setDelegate runs.
        this.mDelegate = defaultTaskExecutor;
    }

    @NonNull
    public static Executor getDiskIOExecutor() {
        return sDiskIOExecutor;
    }

    @NonNull
    public static Executor getMainThreadExecutor() {
        return sMainThreadExecutor;
    }

    @NonNull
    public static TaskRunner getInstance() {
        // Skips the lock once the instance exists. The second check inside the lock stops two
        // racing threads from each creating one.
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (TaskRunner.class) {
            if (sInstance == null) {
                sInstance = new TaskRunner();
            }
        }
        return sInstance;
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        // mDelegate is read on each call, so a delegate set later handles the tasks submitted
        // after the swap.
        this.mDelegate.executeOnDiskIO(runnable);
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        this.mDelegate.postToMainThread(runnable);
    }

    /**
     * Passing null restores the executor built in the constructor.
     */
    public void setDelegate(@Nullable TaskExecutor taskExecutor) {
        if (taskExecutor == null) {
            taskExecutor = this.mDefaultTaskExecutor;
        }
        this.mDelegate = taskExecutor;
    }

    @Override
    public boolean isMainThread() {
        // The current delegate gives the answer; no thread check is made here.
        return this.mDelegate.isMainThread();
    }
}
