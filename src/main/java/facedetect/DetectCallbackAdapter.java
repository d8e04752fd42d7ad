/*
 * Gives empty implementations of every callback and lifecycle hook, so a subclass overrides only
 * the events it needs. It also adds an enabled flag and a fixed page key.
 */
package facedetect;

public abstract class DetectCallbackAdapter implements DetectCallback, Lifecycle {

    /**
     * Starts true. Only the accessors below read or write it here.
     */
    public boolean enabled = true;

    @Override
    public void setAutoStart(boolean autoStart) {

    }

    @Override
    public void onMuteChanged() {

    }

    @Override
    public void onTipShown() {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onLoadingStart() {

    }

    @Override
    public void onLoadingEnd() {

    }

    @Override
    public void onMirrorChanged() {

    }

    @Override
    public void onCameraReady() {

    }

    @Override
    public String getPageKey() {
        // Fixed key returned for every subclass that does not override this method.
        return "collpg";
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
