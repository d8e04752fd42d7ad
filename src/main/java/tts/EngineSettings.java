/*
 * Holds the speaker, model type, speed and volume as shared strings, reachable through a lazily
 * built singleton. Each getter stores the caller's default when the field is still null, so the
 * first default supplied sticks until a setter replaces it. Setters also log the new value.
 */
package tts;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

public class EngineSettings {
    /**
     * The public constructor allows instances apart from the shared one, and each starts with its
     * own null fields.
     */
    public EngineSettings(){}

    public static class Holder {
        public static final EngineSettings INSTANCE = new EngineSettings();
    }

    public static EngineSettings getInstance(){
        return Holder.INSTANCE;
    }

    public volatile String speaker;
    public volatile String modelType;
    public volatile String speed;
    public volatile String volume;

    public String getSpeed(String defaultSpeed){
        // Example: with speed unset, getSpeed("5") stores and returns "5", and a later
        // getSpeed("9") still returns "5". After setSpeed(null), the next getter stores its own
        // default again.
        if (null == speed){
            speed = defaultSpeed;
        }
        return speed;
    }

    public void setSpeed(String speed){
        this.speed = speed;
        SpeechLogger.logD("Model sync, update speed:" + speed);
    }

    public String getVolume(String defaultVolume){
        if (null == volume){
            volume = defaultVolume;
        }
        return volume;
    }

    public String getSpeaker(String defaultSpeaker){
        if (speaker == null){
            speaker = defaultSpeaker;
        }
        return speaker;
    }

    public void setSpeaker(String speakerType){
        this.speaker = speakerType;
        SpeechLogger.logD("Speaker sync, update speaker type:" + speakerType);
    }

    public void setModelType(String modelType){
        this.modelType = modelType;
        SpeechLogger.logD("Model sync, update model type:" + modelType);
    }

    public String getModelType(String defaultType){
        if (null == this.modelType){
            this.modelType = defaultType;
        }
        return this.modelType;
    }

    public void setVolume(String volume){
        this.volume = volume;
        SpeechLogger.logD("Model sync, update volume:" + volume);
    }
}
