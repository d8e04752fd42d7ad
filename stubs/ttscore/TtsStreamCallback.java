/*
 * Stand-in for the TTS core library's stream-TTS callback (ttscore.TtsStreamCallback): told when a
 * stream task starts speaking, finishes or is cancelled.
 */
package ttscore;

public interface TtsStreamCallback {
    void onStart(int taskId);

    void onFinish(int taskId);

    void onCancel(int taskId);
}
