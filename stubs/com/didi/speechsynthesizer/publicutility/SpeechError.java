/*
 * Stand-in for the TTS SDK's error value (com.didi.speechsynthesizer.publicutility.SpeechError):
 * the SDK error code and its description.
 */
package com.didi.speechsynthesizer.publicutility;

public final class SpeechError {
    public final int code;
    public final String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "SpeechError(" + code + ": " + description + ")";
    }
}
