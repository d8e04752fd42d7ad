/*
 * Defines the shared base for detectors: each detector holds a DetectController, forwards results
 * to it, and reads its config to choose a preview size. Subclasses must implement startDetect and
 * stopDetect. Every other hook has a neutral default (null, zero, false, -1, or no action), so a
 * subclass overrides only what it supports. setController must be called before sendEvent or
 * getPreviewSize, because both dereference the controller.
 */
package facedetect;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.didi.safety.onesdk.business.DetectController;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didichuxing.alphaonesdk.databean.DetectModel;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;

import org.json.JSONObject;

import result.ResultCode;

public abstract class BaseDetector {

    /**
     * Two-entry size pair used when the controller's config reports vertical orientation; the
     * constructor fills it as 640 then 480.
     */
    public int[] portraitSize = new int[2];
    /**
     * Two-entry size pair used for non-vertical orientation; the constructor fills it as 1280 then
     * 720.
     */
    public int[] landscapeSize = new int[2];
    public DetectController controller;

    public BaseDetector() {
        portraitSize[0] = 640;
        portraitSize[1] = 480;

        landscapeSize[0] = 1280;
        landscapeSize[1] = 720;
    }

    public DetectController getController() {
        return controller;
    }

    public void setController(DetectController controller) {
        this.controller = controller;
    }

    /**
     * Throws NullPointerException if no controller has been set.
     */
    public void sendEvent(ResultCode code, JSONObject data) {
        controller.notifyResult(code, data);
    }

    public abstract void startDetect();

    public abstract void stopDetect();

    public void onReset() {
    }

    public void onStop() {
    }

    /**
     * Returns the field array itself, not a copy, so a caller that writes into it changes this
     * detector's sizes.
     */
    public int[] getPreviewSize() {
        return controller.getDetectConfig().isVertical()
                ? portraitSize : landscapeSize;
    }

    public Bitmap getLastBitmap() {
        return null;
    }

    public int getFrameCount() {
        return 0;
    }

    public boolean isPaused() {
        return false;
    }

    public DetectModel[] getModels() {
        return null;
    }

    public boolean isFlashSupported() {
        return false;
    }

    public boolean isFinished() {
        return false;
    }

    public boolean isMirrored() {
        return false;
    }

    public boolean isSilent() {
        return false;
    }

    /**
     * -1 means no matching card.
     */
    public int findCardIndex(GuideResponseResult.Card card) {
        return -1;
    }

    public int getStatus() {
        return 0;
    }

    public Bitmap getThumbnail() {
        return null;
    }

    public boolean isSoundEnabled() {
        return true;
    }

    public void onFrameResult(@NonNull DetectResultBean result, byte[] frame, int width, int height) {
    }

    public void onPreviewBitmap(Bitmap bitmap) {
    }

    public float getThreshold() {
        return 0f;
    }
}
