/*
 * Voice data is queued in a priority queue that one daemon worker thread drains; the thread is
 * started by the constructor of the single instance. playVoice only enqueues. For each task the
 * worker opens a fresh AudioTrack, writes the PCM in 3200-byte chunks and reports finish or cancel
 * to the task's listener. speak skips the queue: it hands text to TtsPlayer and maps its onStop to
 * onCancel.
 */
package com.didi.sdk.business.api;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import com.didi.sdk.foundation.tts.engine.TtsPlaybackCoordinator;
import com.didi.sdk.foundation.tts.engine.TtsPlayer;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's voice service: plays raw voice data (16 kHz 16-bit mono PCM) one task at a time,
 * highest priority first, and speaks text through {@link TtsPlayer}. Each task is a normal TTS
 * task for {@link TtsPlaybackCoordinator}, so stream TTS waits while it plays.
 */
public final class TtsService {
    private static final String TAG = "TtsService";
    private static final TtsService INSTANCE = new TtsService();

    /**
     * Shared by playVoice and speak, so the two paths don't hand out the same id. Ids start at 1,
     * which leaves -1 free as the refusal value.
     */
    private final AtomicInteger ids = new AtomicInteger();
    private final PriorityBlockingQueue<Task> queue = new PriorityBlockingQueue<>();
    /**
     * Set only by the worker thread but read by cancelTask on callers' threads, hence volatile.
     */
    private volatile Task playing;

    private static final class Task implements Comparable<Task> {
        final int id;
        final int priority;
        final byte[] data;
        final VoiceApi.Listener listener;
        volatile boolean cancelled;

        Task(int id, int priority, byte[] data, VoiceApi.Listener listener) {
            this.id = id;
            this.priority = priority;
            this.data = data;
            this.listener = listener;
        }

        @Override
        public int compareTo(Task o) {
            // Higher priority sorts first, and at equal priority the smaller, earlier id goes
            // first. For example, this=(id 3, prio 2) against o=(id 1, prio 1) gives 1 - 2 = -1,
            // so id 3 plays first.
            return priority != o.priority ? o.priority - priority : id - o.id;
        }
    }

    private TtsService() {
        // Daemon, so the worker does not keep the process alive. It runs for as long as the static
        // instance exists.
        Thread worker = new Thread(this::loop, "voice-player");
        worker.setDaemon(true);
        worker.start();
    }

    public static TtsService getInstance() {
        return INSTANCE;
    }

    /** Queues the voice data; returns its task id, or -1 for no data. */
    public int playVoice(byte[] voiceData, @VoiceApi.Priority int priority, VoiceApi.Listener listener,
                         String msgId, String extInfo) {
        if (voiceData == null || voiceData.length == 0) {
            return -1;
        }
        Task task = new Task(ids.incrementAndGet(), priority, voiceData, listener);
        Log.i(TAG, "play voice " + task.id + " msg=" + msgId + " ext=" + extInfo);
        queue.add(task);
        return task.id;
    }

    /** Speaks text offline; returns the task id, or -1 when the engine refused it. */
    public int speak(String text, VoiceApi.Listener listener) {
        final int id = ids.incrementAndGet();
        boolean accepted = TtsPlayer.INSTANCE.speak(text, id, new TtsPlayer.TaskListener() {
            @Override
            public void onStart(int taskId) {
                listener.onStart(taskId);
            }

            @Override
            public void onStop(int taskId) {
                listener.onCancel(taskId);
            }

            @Override
            public void onFinish(int taskId) {
                listener.onFinish(taskId);
            }
        });
        return accepted ? id : -1;
    }

    /** Drops a queued task or stops the one playing; its listener hears onCancel. */
    public void cancelTask(int taskId) {
        for (Task task : queue) {
            // remove() fails if the worker took the task in the meantime. The search then goes on,
            // and the playing check below may catch the task instead.
            if (task.id == taskId && queue.remove(task)) {
                report(task, false);
                return;
            }
        }
        Task current = playing;
        if (current != null && current.id == taskId) {
            // Only flags the task. The worker stops after the current chunk and then reports
            // onCancel.
            current.cancelled = true;
        }
    }

    private void loop() {
        while (true) {
            Task task;
            try {
                task = queue.take();
            } catch (InterruptedException e) {
                return;
            }
            playing = task;
            // The start and complete calls bracket play(), so the coordinator tracks the task for
            // its whole playback, including one that is cancelled or fails.
            TtsPlaybackCoordinator.onNormalTaskStart(task.id);
            if (task.listener != null) {
                task.listener.onStart(task.id);
            }
            play(task);
            playing = null;
            TtsPlaybackCoordinator.onNormalTaskComplete(task.id);
            report(task, !task.cancelled);
        }
    }

    private static void play(Task task) {
        AudioTrack track = null;
        try {
            track = openTrack();
            // 3200 bytes is 100 ms of 16 kHz 16-bit mono audio (16000 × 2 bytes per second ÷ 10).
            // For example, 7000 bytes are written as 3200, 3200 and 600.
            for (int off = 0; off < task.data.length && !task.cancelled; off += 3200) {
                track.write(task.data, off, Math.min(3200, task.data.length - off));
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "voice " + task.id + " failed", e);
            task.cancelled = true;
        } finally {
            if (track != null) {
                // Released in finally, so a failed or cancelled task does not keep its track open.
                track.release();
            }
        }
    }

    /** A playing stream track for 16 kHz 16-bit mono PCM (this service's voice data and the offline TTS). */
    public static AudioTrack openTrack() {
        int min = AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, 16000, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(min, 3200), AudioTrack.MODE_STREAM);
        track.play();
        return track;
    }

    private static void report(Task task, boolean finished) {
        if (task.listener == null) {
            return;
        }
        if (finished) {
            task.listener.onFinish(task.id);
        } else {
            task.listener.onCancel(task.id);
        }
    }
}
