/*
 * Stand-in for the TTS SDK's synthesizer listener (com.didi.speechsynthesizer.SpeechSynthesizerListener).
 */
package com.didi.speechsynthesizer;

import com.didi.speechsynthesizer.publicutility.SpeechError;

/**
 * Callbacks for an utterance's start, PCM chunks, finish, failure or cancellation.
 */
public interface SpeechSynthesizerListener {
    void onStartWorking(SpeechSynthesizer s);

    void onSpeechStart(SpeechSynthesizer s);

    void onNewDataArrive(SpeechSynthesizer s, byte[] bytes, boolean last);

    void onSpeechProgressChanged(SpeechSynthesizer s, byte[] bytes, int len);

    void onSpeechPause(SpeechSynthesizer s);

    void onSpeechResume(SpeechSynthesizer s);

    void onSynthesizeFinish(SpeechSynthesizer s);

    void onSpeechFinish(SpeechSynthesizer s);

    void onError(SpeechSynthesizer s, SpeechError error);

    void onCancel(SpeechSynthesizer s);
}
