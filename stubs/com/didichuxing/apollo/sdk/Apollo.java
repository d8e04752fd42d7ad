/*
 * Stand-in for the Apollo remote-config SDK (com.didichuxing.apollo.sdk.Apollo). Toggles and their
 * params come from a local settings file instead of the config server: the app ships apollo.json as
 * a class-path resource (src/main/resources, every toggle off); the system property
 * "apollo.settings" names a file to read instead. A run or test turns a toggle with setToggle() and
 * goes back to the file with reload(); cache listeners hear of each load and change.
 * File format: {"<toggle>": {"allow": true|false, "params": {...}}, ...}. A toggle missing from it
 * has the default the caller gives (off when none).
 */
package com.didichuxing.apollo.sdk;

import android.util.Log;

import com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Apollo {
    public static final String SETTINGS_PROPERTY = "apollo.settings";
    private static final String SHIPPED = "apollo.json";
    private static final String TAG = "Apollo";
    private static final List<OnCacheLoadedListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static JSONObject toggles;

    private Apollo() {
    }

    public static IToggle getToggle(String name) {
        return getToggle(name, false);
    }

    public static synchronized IToggle getToggle(String name, boolean defaultAllow) {
        JSONObject entry = name == null ? null : settings().optJSONObject(name);
        boolean allow = entry == null ? defaultAllow : entry.optBoolean("allow", false);
        JSONObject params = entry == null ? null : entry.optJSONObject("params");
        try {
            return new Toggle(name, allow, new JSONObject(params == null ? "{}" : params.toString()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds a cache listener. The cache is the local file, loaded here, so it is told at once. */
    public static void addCacheLoadedListener(OnCacheLoadedListener listener) {
        synchronized (Apollo.class) {
            settings();
        }
        LISTENERS.add(listener);
        listener.onCacheLoaded();
    }

    /** Removes a cache listener. */
    public static void removeCacheLoadedListener(OnCacheLoadedListener listener) {
        LISTENERS.remove(listener);
    }

    /** Sets a toggle for this run, in place of what the file says. */
    public static void setToggle(String name, boolean allow, Map<String, ?> params) {
        synchronized (Apollo.class) {
            try {
                JSONObject entry = new JSONObject();
                entry.put("allow", allow);
                entry.put("params", new JSONObject(params == null ? Collections.emptyMap() : params));
                settings().put(name, entry);
            } catch (JSONException e) {
                throw new IllegalArgumentException("toggle " + name, e);
            }
        }
        notifyListeners();
    }

    /** Reads the settings file again, dropping setToggle() changes. */
    public static void reload() {
        synchronized (Apollo.class) {
            toggles = read();
        }
        notifyListeners();
    }

    private static void notifyListeners() {
        for (OnCacheLoadedListener listener : LISTENERS) {
            listener.onCacheLoaded();
        }
    }

    private static JSONObject settings() {
        if (toggles == null) {
            toggles = read();
        }
        return toggles;
    }

    private static JSONObject read() {
        String path = System.getProperty(SETTINGS_PROPERTY, "");
        try (InputStream in = path.isEmpty()
                ? Apollo.class.getClassLoader().getResourceAsStream(SHIPPED) : new FileInputStream(path)) {
            if (in == null) {
                Log.w(TAG, "no " + SHIPPED + " on the class path: every toggle is off");
                return new JSONObject();
            }
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            Log.e(TAG, "can't read the settings " + (path.isEmpty() ? SHIPPED : path) + ": every toggle is off", e);
            return new JSONObject();
        }
    }

    private static final class Toggle implements IToggle {
        private final boolean allow;
        private final IExperiment experiment;

        Toggle(String name, boolean allow, JSONObject params) {
            this.allow = allow;
            this.experiment = allow ? new Experiment(name, params) : null;
        }

        @Override
        public boolean allow() {
            return allow;
        }

        @Override
        public IExperiment getExperiment() {
            return experiment;
        }
    }

    private static final class Experiment implements IExperiment {
        private final String name;
        private final JSONObject params;

        Experiment(String name, JSONObject params) {
            this.name = name;
            this.params = params;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T getParam(String key, T defaultValue) {
            if (key == null || params.isNull(key)) {
                return defaultValue;
            }
            try {
                Object value;
                if (defaultValue instanceof String) {
                    value = params.getString(key);
                } else if (defaultValue instanceof Integer) {
                    value = params.getInt(key);
                } else if (defaultValue instanceof Long) {
                    value = params.getLong(key);
                } else if (defaultValue instanceof Double) {
                    value = params.getDouble(key);
                } else if (defaultValue instanceof Float) {
                    value = (float) params.getDouble(key);
                } else if (defaultValue instanceof Boolean) {
                    value = params.getBoolean(key);
                } else {
                    value = params.get(key);
                    if (defaultValue != null && !defaultValue.getClass().isInstance(value)) {
                        return defaultValue;
                    }
                }
                return (T) value;
            } catch (JSONException e) {
                return defaultValue;
            }
        }

        @Override
        public JSONObject toJsonObject() {
            try {
                return new JSONObject().put("name", name).put("params", new JSONObject(params.toString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
