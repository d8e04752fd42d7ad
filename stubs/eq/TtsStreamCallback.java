/*
 * Stand-in for the TTS core library's stream-TTS callback (eq.TtsStreamCallback, obfuscated
 * package): told when a stream task starts speaking, finishes or is cancelled.
 */
package eq;

public interface TtsStreamCallback {
    void onStart(int taskId);

    void onFinish(int taskId);

    void onCancel(int taskId);
}
