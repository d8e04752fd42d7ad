/*
 * Stand-in for the face-detection SDK's controller (onesdk DetectController): holds the detection
 * config (orientation) and keeps each result a detector sends it.
 */
package com.didi.safety.onesdk.business;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import result.ResultCode;

public class DetectController {
    public static class DetectConfig {
        private final boolean vertical;

        public DetectConfig(boolean vertical) {
            this.vertical = vertical;
        }

        public boolean isVertical() {
            return vertical;
        }
    }

    private final DetectConfig config;
    public final List<ResultCode> results = new CopyOnWriteArrayList<>();
    public final List<JSONObject> data = new CopyOnWriteArrayList<>();

    public DetectController(DetectConfig config) {
        this.config = config;
    }

    public DetectConfig getDetectConfig() {
        return config;
    }

    public void notifyResult(ResultCode code, JSONObject json) {
        results.add(code);
        data.add(json);
    }
}
