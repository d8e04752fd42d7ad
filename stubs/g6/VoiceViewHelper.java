/* Stand-in for the voice-assistant UI SDK's view helper (g6.VoiceViewHelper): shows or hides a view. */
package g6;

import android.view.View;

public final class VoiceViewHelper {
    private VoiceViewHelper() {
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
