/*
 * Stand-in for the TTS SDK's synthesizer (com.didi.speechsynthesizer.SpeechSynthesizer). Speaks
 * queued texts one at a time on one worker thread through the app's engine layer
 * (tts.EngineProxy, over the espeak-ng engine stand-in): the text goes through the bad-case
 * rewrite, then synthesis, and each PCM chunk (16 kHz, 16-bit mono) reaches the listener as new data
 * and progress. It does not drive a speaker: the PCM goes to the listener only.
 */
package com.didi.speechsynthesizer;

import android.content.Context;

import com.didi.speechsynthesizer.publicutility.SpeechError;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import tts.EmbeddedEngine;
import tts.EngineProxy;
import tts.EngineSettings;
import tts.TtsConstants;

public class SpeechSynthesizer {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "speech-synthesizer");
        t.setDaemon(true);
        return t;
    });
    private static long handle;

    private final Context context;
    /** Bumped by cancel: utterances queued before it are dropped. */
    private final AtomicInteger generation = new AtomicInteger();
    private final AtomicInteger pending = new AtomicInteger();

    public SpeechSynthesizer(Context context) {
        this.context = context;
    }

    /** Queues text; 0 when accepted, else the SDK error for no text. */
    public int speak(final String text, final SpeechSynthesizerListener listener) {
        if (text == null || text.trim().isEmpty()) {
            return EngineProxy.getInstance().convertEngineErrorToSDKError(TtsConstants.ErrorCodes.TTS_ERR_NO_TEXT);
        }
        final int gen = generation.get();
        pending.incrementAndGet();
        WORKER.execute(() -> {
            try {
                run(text, listener, gen);
            } finally {
                pending.decrementAndGet();
            }
        });
        return 0;
    }

    /** Drops what is queued or speaking; each dropped utterance is told onCancel. */
    public void cancel() {
        generation.incrementAndGet();
    }

    public boolean isSpeaking() {
        return pending.get() > 0;
    }

    private void run(String text, SpeechSynthesizerListener listener, int gen) {
        if (gen != generation.get()) {
            listener.onCancel(this);
            return;
        }
        EngineProxy engine = EngineProxy.getInstance();
        listener.onStartWorking(this);
        int status = ensureEngine(engine);
        if (status == 0) {
            listener.onSpeechStart(this);
            engine.setOnNewDataListener((data, len) -> {
                if (gen != generation.get()) {
                    return -1;
                }
                listener.onNewDataArrive(this, data, false);
                listener.onSpeechProgressChanged(this, data, len);
                return 0;
            });
            try {
                status = engine.ddTTSSynthesis(handle, EmbeddedEngine.applyBadCaseMapping(text), 0);
            } catch (java.io.UnsupportedEncodingException e) {
                status = TtsConstants.ErrorCodes.TTS_ERR_PARMAM;
            } finally {
                engine.setOnNewDataListener(null);
            }
        }
        if (gen != generation.get()) {
            listener.onCancel(this);
        } else if (status != 0) {
            listener.onError(this, new SpeechError(engine.convertEngineErrorToSDKError(status), "synthesis failed, engine status " + status));
        } else {
            listener.onSynthesizeFinish(this);
            listener.onSpeechFinish(this);
        }
    }

    private static int ensureEngine(EngineProxy engine) {
        if (handle == 0) {
            long[] handles = new long[1];
            int status = engine.ddTTSEngineInitConfig("", "", "", handles, engine.getModelType());
            if (status != 0) {
                return status;
            }
            handle = handles[0];
        }
        EngineSettings settings = EngineSettings.getInstance();
        engine.ddTTSSetParam(handle, TtsConstants.TTS_PARAM_SPEED, Long.parseLong(settings.getSpeed("5")));
        engine.ddTTSSetParam(handle, TtsConstants.TTS_PARAM_VOLUME, Long.parseLong(settings.getVolume("5")));
        return 0;
    }
}
