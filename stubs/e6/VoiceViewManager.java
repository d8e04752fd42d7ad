/*
 * Stand-in for the voice-assistant UI SDK's view manager (e6.VoiceViewManager): tells the app's
 * callback when a voice view is created, shown, dismissed or fails.
 */
package e6;

public final class VoiceViewManager {
    public interface VoiceViewCallback {
        void onVoiceViewDismissed(VoiceView view);

        void onVoiceViewCreated(VoiceView view);

        void onVoiceViewShown(VoiceView view);

        void onVoiceViewError(VoiceView view, int errcode);
    }

    private static final VoiceViewManager INSTANCE = new VoiceViewManager();
    private volatile VoiceViewCallback callback;

    public static VoiceViewManager getInstance() {
        return INSTANCE;
    }

    public void setCallback(VoiceViewCallback callback) {
        this.callback = callback;
    }

    public void show(VoiceView view) {
        VoiceViewCallback c = callback;
        if (c != null) {
            c.onVoiceViewCreated(view);
            c.onVoiceViewShown(view);
        }
    }

    public void dismiss(VoiceView view) {
        VoiceViewCallback c = callback;
        if (c != null) {
            c.onVoiceViewDismissed(view);
        }
    }
}
