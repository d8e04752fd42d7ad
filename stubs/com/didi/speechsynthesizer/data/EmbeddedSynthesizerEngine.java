/*
 * Stand-in for the TTS SDK's native embedded engine (JNI library behind
 * com.didi.speechsynthesizer.data.EmbeddedSynthesizerEngine). It hands the text on to Debian's
 * espeak-ng (a served package; .ci/run installs it), which speaks it with its Mandarin voice, and
 * turns espeak-ng's 22.05 kHz 16-bit mono PCM into 16 kHz PCM delivered through the
 * OnNewDataListener, as the native engine does. Handles, speed and volume are kept here; there is no
 * model file, so the model/resource calls only check their handle.
 */
package com.didi.speechsynthesizer.data;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import tts.OnNewDataListener;
import tts.TtsConstants;

public final class EmbeddedSynthesizerEngine {
    /** Setting: the espeak-ng command (default "espeak-ng" on PATH). */
    public static final String COMMAND_PROPERTY = "tts.espeak.command";
    private static final int OUT_RATE = 16000;
    private static final int CHUNK = 3200;
    private static final AtomicLong NEXT = new AtomicLong(1);
    /** handle -> {speed 0..9, volume 0..9}, as ddTTSSetParam sets them. */
    private static final Map<Long, int[]> HANDLES = new ConcurrentHashMap<>();
    private static volatile OnNewDataListener listener;

    private EmbeddedSynthesizerEngine() {
    }

    public static String getVersion() {
        return "espeak-ng " + run(new String[]{command(), "--version"}, null).trim();
    }

    public static int ddTTSEngineInit(byte[] conf, byte[] verifier, long[] handlers) {
        if (handlers == null || handlers.length == 0) {
            return TtsConstants.ErrorCodes.TTS_ERR_PARMAM;
        }
        long handle = NEXT.getAndIncrement();
        HANDLES.put(handle, new int[]{5, 5});
        handlers[0] = handle;
        return TtsConstants.ErrorCodes.TTS_ERR_NONE;
    }

    public static int ddTTSEngineUninit(long handle) {
        return HANDLES.remove(handle) == null ? TtsConstants.ErrorCodes.TTS_ERR_UNINIT : TtsConstants.ErrorCodes.TTS_ERR_NONE;
    }

    /** Engine status to SDK error: 0 stays 0, others become 1000 + status. */
    public static int convertEngineErrorToSDKError(int status) {
        return status == 0 ? 0 : 1000 + status;
    }

    public static int ddTTSSetParam(long handle, int code, long value) {
        int[] params = HANDLES.get(handle);
        if (params == null) {
            return TtsConstants.ErrorCodes.TTS_ERR_UNINIT;
        }
        if ((code != TtsConstants.TTS_PARAM_SPEED && code != TtsConstants.TTS_PARAM_VOLUME) || value < 0 || value > 9) {
            return TtsConstants.ErrorCodes.TTS_ERR_PARMAM;
        }
        params[code == TtsConstants.TTS_PARAM_SPEED ? 0 : 1] = (int) value;
        return TtsConstants.ErrorCodes.TTS_ERR_NONE;
    }

    /** Speaks the first len bytes of text (GBK) and hands the 16 kHz PCM to the listener. */
    public static int ddTTSSynthesis(long handle, byte[] text, int len, int control) {
        int[] params = HANDLES.get(handle);
        if (params == null) {
            return TtsConstants.ErrorCodes.TTS_ERR_UNINIT;
        }
        if (text == null || len <= 0 || len > text.length) {
            return TtsConstants.ErrorCodes.TTS_ERR_NO_TEXT;
        }
        if (len > 4096) {
            return TtsConstants.ErrorCodes.TTS_ERR_TOO_MANY_TEXT;
        }
        String words = new String(text, 0, len, Charset.forName("GBK"));
        String[] cmd = {command(), "-v", "cmn", "--stdout", "-s", String.valueOf(120 + params[0] * 20),
                "-a", String.valueOf(params[1] * 20)};
        byte[] wav = runBytes(cmd, words);
        if (wav == null || wav.length <= 44) {
            return TtsConstants.ErrorCodes.TTS_ERR_RUN_TIME;
        }
        int inRate = (wav[24] & 0xff) | (wav[25] & 0xff) << 8 | (wav[26] & 0xff) << 16;
        byte[] pcm = resample(wav, 44, inRate);
        OnNewDataListener l = listener;
        for (int off = 0; l != null && off < pcm.length; off += CHUNK) {
            int n = Math.min(CHUNK, pcm.length - off);
            byte[] chunk = new byte[n];
            System.arraycopy(pcm, off, chunk, 0, n);
            if (l.onNewData(chunk, n) != 0) {
                break;
            }
        }
        return TtsConstants.ErrorCodes.TTS_ERR_NONE;
    }

    public static int refresh(long handle, String modelType) {
        return HANDLES.containsKey(handle) ? TtsConstants.ErrorCodes.TTS_ERR_NONE : TtsConstants.ErrorCodes.TTS_ERR_UNINIT;
    }

    public static int ddDoMaininit(String resDirPath, long handle) {
        return refresh(handle, null);
    }

    public static int ddDoMainUninit(long handle) {
        return refresh(handle, null);
    }

    /** The model config line for a model type: the voice and rate espeak-ng is run with. */
    public static String getModelConfig(String modelType) {
        return "model=" + modelType + ";voice=cmn;rate=" + OUT_RATE;
    }

    /** No model file here: a well-formed MD5 (32 hex digits) passes. */
    public static int checkModelMd5(String md5) {
        return md5 != null && md5.matches("[0-9a-fA-F]{32}") ? TtsConstants.ErrorCodes.TTS_ERR_NONE : TtsConstants.ErrorCodes.TTS_ERR_PARMAM;
    }

    public static void setOnNewDataListener(OnNewDataListener l) {
        listener = l;
    }

    private static String command() {
        return System.getProperty(COMMAND_PROPERTY, "espeak-ng");
    }

    /** Linear resampling of 16-bit little-endian mono PCM to 16 kHz. */
    static byte[] resample(byte[] src, int offset, int inRate) {
        int inSamples = (src.length - offset) / 2;
        if (inRate <= 0 || inRate == OUT_RATE) {
            byte[] out = new byte[inSamples * 2];
            System.arraycopy(src, offset, out, 0, out.length);
            return out;
        }
        int outSamples = (int) ((long) inSamples * OUT_RATE / inRate);
        byte[] out = new byte[outSamples * 2];
        for (int i = 0; i < outSamples; i++) {
            double pos = (double) i * inRate / OUT_RATE;
            int j = (int) pos;
            int a = sample(src, offset, j);
            int b = j + 1 < inSamples ? sample(src, offset, j + 1) : a;
            int v = (int) Math.round(a + (b - a) * (pos - j));
            out[2 * i] = (byte) v;
            out[2 * i + 1] = (byte) (v >> 8);
        }
        return out;
    }

    private static int sample(byte[] src, int offset, int i) {
        return (short) ((src[offset + 2 * i] & 0xff) | (src[offset + 2 * i + 1] << 8));
    }

    private static String run(String[] cmd, String input) {
        byte[] out = runBytes(cmd, input);
        return out == null ? "unavailable" : new String(out, Charset.defaultCharset());
    }

    private static byte[] runBytes(String[] cmd, String input) {
        try {
            Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            try (java.io.OutputStream in = p.getOutputStream()) {
                if (input != null) {
                    in.write(input.getBytes("UTF-8"));
                }
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream out = p.getInputStream()) {
                out.transferTo(buf);
            }
            return p.waitFor() == 0 ? buf.toByteArray() : null;
        } catch (IOException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
