/*
 * Declares the operations a detection screen exposes to its controller. These cover layout and GL
 * surface access, preview and target sizing, overlays and mirroring, step and progress queries,
 * text and media display, and dialogs, tips and toasts. BaseDetector.getPreviewSize returns the
 * two-entry array shape that setPreviewSize accepts.
 */
package facedetect;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.view.View;

import base.ViewBase;

public interface DetectView extends ViewBase {
    int getLayoutId();

    GLSurfaceView getGlSurfaceView();

    View getPreviewView();

    void setProgressVisible(boolean visible);

    void setPreviewSize(int[] previewSize);

    void setTargetSize(int[] targetSize);

    void setMirror(boolean mirror);

    void setSkipFrame(boolean skipFrame);

    void setOverlayBitmap(Bitmap bitmap);

    void setFaceGuideVisible(boolean visible);

    void clearOverlay();

    void setStatusText(String text);

    int getCurrentStep();

    void setStep(int step);

    int getProgress();

    int getFrameTotal();

    boolean isRunning();

    String getTipText();

    void setHint(String hint);

    void setDescription(String description);

    void setSubtitle(String subtitle);

    boolean isFaceDetected();

    void setFlashOn(boolean on);

    void setSoundMuted(boolean muted);

    void startDetect();

    boolean isAnimating();

    /**
     * The listener receives the animation callbacks for the move to the given step, so follow-up
     * work can wait for it to end.
     */
    void animateTo(int step, Animator.AnimatorListener listener);

    void setLoading(boolean loading);

    void showImage(Uri uri);

    void loadImage(Uri uri);

    void setResultImage(Uri uri);

    void setShowMask(boolean show);

    void showBitmap(Bitmap bitmap);

    void showTip(String tip);

    void showVideo(Uri uri);

    void setTitle(String title);

    void setCameraEnabled(boolean enabled);

    int getRetryCount();

    void setCardText(String text);

    void setCaptureEnabled(boolean enabled);

    void setCancelable(boolean value);

    void setButtonEnabled(boolean value);

    /**
     * Takes the message body and the label for the retry action.
     */
    void showDialog(String content, String retryText);

    void showError(String content);

    void showToast(String message);

    void showMessage(String title);

    void showResult(String content);
}
