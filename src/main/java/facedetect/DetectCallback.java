/*
 * Callback contract that binds a detection view and toggles auto-start.
 */
package facedetect;

import base.CallbackBase;

public interface DetectCallback extends CallbackBase {
    void bindView(DetectView view);

    void setAutoStart(boolean autoStart);
}
