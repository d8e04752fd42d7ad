/*
 * Stand-in for the TTS core library's task lifecycle callback (ttscore.TaskLifecycleCallback; the
 * same type the obfuscated eq package names): told of each TTS task's start, PCM progress and end.
 */
package ttscore;

public interface TaskLifecycleCallback {
    void onTaskStart(int taskId);

    void onTaskProgress(int taskId, byte[] bytes, int len);

    void onTaskFinish(int taskId);

    void onError(int taskId);

    void onTaskCancel(int taskId);
}
