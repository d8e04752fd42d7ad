package com.didi.sdk.foundation.push;

import com.didi.sdk.business.api.CityLocation;
import com.didi.sdk.business.api.LogService;
import com.didi.sdk.business.api.LoginApi;
import com.didi.sdk.business.api.RequestEnv;

/** What the push module takes from the app: logging, the driver's city, sign-in state, env. */
public final class SpiDepsApi {
    /** The setting naming the driver's location country (ISO code), stamped on sent messages. */
    public static final String COUNTRY = "driver.location.country";
    private static LoginApi.LoginStateListener loginListener;

    private SpiDepsApi() {
    }

    public static void warn(String tag, String msg) {
        LogService.getInstance().w(tag, msg);
    }

    public static void info(String tag, String msg) {
        LogService.getInstance().info(tag, msg);
    }

    public static void logError(String tag, String msg) {
        LogService.getInstance().e(tag, msg, null);
    }

    public static void logDebug(String tag, String msg) {
        LogService.getInstance().i(tag, msg);
    }

    /** The driver's city id; -1 when the setting holds none. */
    public static int cityId() {
        try {
            return Integer.parseInt(CityLocation.getInstance().getCityId().trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public static String locationCountry() {
        return System.getProperty(COUNTRY, "CN");
    }

    /** The push SDK fills message ids little-endian; this gives them big-endian, as BigInteger reads. */
    public static byte[] normalizeBytes(byte[] bytes) {
        byte[] out = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) out[i] = bytes[bytes.length - 1 - i];
        return out;
    }

    /** Makes listener the one login listener set through here (replacing the one set before). */
    public static synchronized void setLoginListener(LoginApi.LoginStateListener listener) {
        if (loginListener != null) LoginApi.removeLoginStateListener(loginListener);
        loginListener = listener;
        if (listener != null) LoginApi.addLoginStateListener(listener);
    }

    public static void addLoginListener(LoginApi.LoginStateListener listener) {
        LoginApi.addLoginStateListener(listener);
    }

    public static boolean isDebugEnv() {
        return !"release".equals(RequestEnv.getInstance().getName());
    }

    public static boolean isLogin() {
        return LoginApi.isLogin();
    }
}
