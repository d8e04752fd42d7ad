/*
 * Stand-in for the voice-assistant UI SDK's voice view (e6.VoiceView, obfuscated package): a view
 * that lives inside a parent, which the app shows and hides.
 */
package e6;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class VoiceView extends FrameLayout {
    private final View parent;

    public VoiceView(Context context, View parent) {
        super(context);
        this.parent = parent;
    }

    public View getVoiceViewParent() {
        return parent;
    }
}
