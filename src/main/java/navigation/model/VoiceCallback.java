/*
 * Receives voice playback start with its data, a stop signal, and plain text.
 */
package navigation.model;

public interface VoiceCallback {
    void onVoicePlay(VoiceData data);

    void onVoiceStop();

    void onVoiceText(String text);
}
