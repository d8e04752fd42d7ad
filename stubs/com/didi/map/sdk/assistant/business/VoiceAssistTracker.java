/*
 * Stand-in for the voice-assistant SDK's tracker (com.didi.map.sdk.assistant.business.VoiceAssistTracker):
 * hands the guide-bubble events, with position, user and order, to the Omega tracking stand-in.
 */
package com.didi.map.sdk.assistant.business;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public final class VoiceAssistTracker {
    private VoiceAssistTracker() {
    }

    public static void trackGuideBubbleShown(double lat, double lng, String uid, String oid) {
        Omega.trackEvent("map_voice_assistant_guide_bubble_sw", params(lat, lng, uid, oid));
    }

    public static void trackGuideBubbleClicked(double lat, double lng, String uid, String oid) {
        Omega.trackEvent("map_voice_assistant_guide_bubble_ck", params(lat, lng, uid, oid));
    }

    private static Map<String, Object> params(double lat, double lng, String uid, String oid) {
        Map<String, Object> map = new HashMap<>();
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("uid", uid);
        map.put("order_id", oid);
        return map;
    }
}
