/* Stand-in for the face-detection SDK's page callbacks (base.CallbackBase). */
package base;

public interface CallbackBase {
    void onMuteChanged();

    void onTipShown();

    void onFinished();

    void onCancel();

    void onLoadingStart();

    void onLoadingEnd();

    void onMirrorChanged();

    void onCameraReady();

    String getPageKey();
}
