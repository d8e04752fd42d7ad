/*
 * Stand-in for the passport (sign-in) SDK's login API (com.didi.sdk.business.api.LoginApi). It has
 * no sign-in flow: it holds the signed-in driver read from the setting user.properties (a class-path
 * resource, src/main/resources; a system property "passport.<key>" overrides each key; an empty uid
 * means signed out), and tells the login-state listeners when login() or logout() changes it.
 */
package com.didi.sdk.business.api;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class LoginApi {
    public interface LoginStateListener {
        void onLoginStateChanged(boolean isLogin);
    }

    private static final Set<LoginStateListener> LISTENERS = new CopyOnWriteArraySet<>();
    private static UserInfo user;
    private static boolean loaded;

    private LoginApi() {
    }

    /** The signed-in driver; null when signed out. */
    public static synchronized UserInfo getUser() {
        if (!loaded) {
            user = read();
            loaded = true;
        }
        return user;
    }

    public static boolean isLogin() {
        return getUser() != null;
    }

    public static void login(UserInfo signedIn) {
        synchronized (LoginApi.class) {
            user = signedIn;
            loaded = true;
        }
        notifyListeners(true);
    }

    public static void logout() {
        synchronized (LoginApi.class) {
            user = null;
            loaded = true;
        }
        notifyListeners(false);
    }

    public static void addLoginStateListener(LoginStateListener listener) {
        LISTENERS.add(listener);
    }

    public static void removeLoginStateListener(LoginStateListener listener) {
        LISTENERS.remove(listener);
    }

    private static void notifyListeners(boolean isLogin) {
        for (LoginStateListener listener : LISTENERS) {
            listener.onLoginStateChanged(isLogin);
        }
    }

    private static UserInfo read() {
        Properties file = new Properties();
        try (InputStream in = LoginApi.class.getClassLoader().getResourceAsStream("user.properties")) {
            if (in != null) {
                file.load(in);
            }
        } catch (IOException e) {
            Log.e("LoginApi", "can't read user.properties: signed out", e);
        }
        String uid = setting(file, "uid");
        return uid == null ? null : new UserInfo(uid, setting(file, "phone"), setting(file, "ticket"),
                setting(file, "token"), setting(file, "driver_id"));
    }

    private static String setting(Properties file, String key) {
        String value = System.getProperty("passport." + key, file.getProperty(key, "")).trim();
        return value.isEmpty() ? null : value;
    }
}
