/*
 * Stand-in for the map voice-assistant SDK's manager (com.didi.map.sdk.assistant.business.VoiceManager):
 * keeps the assistant's scene ("main_page", "navi_page") and whether navigation runs; release()
 * drops both.
 */
package com.didi.map.sdk.assistant.business;

public final class VoiceManager {
    private static final VoiceManager INSTANCE = new VoiceManager();
    private volatile String scene;
    private volatile boolean navigating;

    public static VoiceManager getInstance() {
        return INSTANCE;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getScene() {
        return scene;
    }

    public void onNaviStart() {
        navigating = true;
    }

    public void onNaviStop() {
        navigating = false;
    }

    public boolean isNavigating() {
        return navigating;
    }

    public void release() {
        scene = null;
        navigating = false;
    }
}
