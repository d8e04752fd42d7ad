/*
 * Stand-in for the safety SDK ("安全上帝", safetysdk.SafetyManager): keeps what it is started with
 * (location source, server URL, style, callback, camera tip); openPage(url) is the SDK asking the
 * app to open a page, handed to the callback.
 */
package safetysdk;

import android.content.Context;

import safetyapi.LocationInfo;
import safetyapi.SafetyCallback;

public final class SafetyManager {
    private static LocationInfo location;
    private static String url;
    private static int style;
    private static SafetyCallback callback;
    private static String cameraTip;

    private SafetyManager() {
    }

    public static void initSdk(Context context, LocationInfo locationInfo, String serverUrl, int uiStyle) {
        location = locationInfo;
        url = serverUrl;
        style = uiStyle;
    }

    public static void setSafetyCallback(SafetyCallback safetyCallback) {
        callback = safetyCallback;
    }

    public static void setCameraTip(String tip) {
        cameraTip = tip;
    }

    public static void openPage(String pageUrl) {
        if (callback != null) callback.onUrlOpen(pageUrl);
    }

    public static LocationInfo location() {
        return location;
    }

    public static String serverUrl() {
        return url;
    }

    public static int style() {
        return style;
    }

    public static String cameraTip() {
        return cameraTip;
    }
}
