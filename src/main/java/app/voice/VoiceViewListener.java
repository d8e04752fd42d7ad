/*
 * Forwards VoiceViewManager callbacks to VoiceViewHelper. The view's parent is shown when the
 * voice view appears, and hidden when it is dismissed or reports an error. Creation does nothing,
 * and null views are ignored.
 */
package app.voice;

import e6.VoiceView;
import e6.VoiceViewManager;

public class VoiceViewListener implements VoiceViewManager.VoiceViewCallback {
  @Override
  public void onVoiceViewDismissed(VoiceView view) {
    if (view != null) {
      g6.VoiceViewHelper.hide(view.getVoiceViewParent());
    }
  }

  @Override
  public void onVoiceViewCreated(VoiceView view) {
  }

  @Override
  public void onVoiceViewShown(VoiceView view) {
    if (view != null) {
      g6.VoiceViewHelper.show(view.getVoiceViewParent());
    }
  }

  @Override
  public void onVoiceViewError(VoiceView view, int errcode) {
    if (view != null) {
      g6.VoiceViewHelper.hide(view.getVoiceViewParent());
    }
  }
}
