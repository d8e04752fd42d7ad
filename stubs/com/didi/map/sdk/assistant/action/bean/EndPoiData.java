/* Stand-in for the voice-assistant SDK's end-POI data (type only: its BaseInfo is passed through). */
package com.didi.map.sdk.assistant.action.bean;

public class EndPoiData {
    public static class BaseInfo {
    }
}
