package taskexecutor;

/**
 * Runs tasks on a disk-IO thread or the main thread; the contract of androidx's TaskExecutor.
 */
public abstract class TaskExecutor extends androidx.arch.core.executor.TaskExecutor {
}
