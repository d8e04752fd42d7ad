package com.didi.sdk.business.api;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The app's voice playback contract: priorities of a voice task and its listener ({@link TtsService} plays them). */
public interface VoiceApi {
    int PRIORITY_LOW = 1;
    int PRIORITY_NORMAL = 3;
    int PRIORITY_HIGH = 5;

    /** Higher plays first; equal priorities play in the order given. */
    @IntDef({PRIORITY_LOW, PRIORITY_NORMAL, PRIORITY_HIGH})
    @Retention(RetentionPolicy.SOURCE)
    @interface Priority {
    }

    /** Told of one voice task, by the id the play call returned. */
    interface Listener {
        void onStart(int taskId);

        void onFinish(int taskId);

        void onCancel(int taskId);
    }
}
